package support;

/**
 * What the wine page offers the sections it shows.
 */
public interface VintageDetailsContract {

    /** The screen showing a vintage. */
    interface Host {
        /** The id of the vintage shown. */
        Long getCurrentVintageId();
    }
}
