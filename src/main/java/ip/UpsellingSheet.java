package ip;

/**
 * The Plus upselling sheet, and the screen that hosts it.
 */
public final class UpsellingSheet {
    public static final int DEFAULT_INDEX = 0;

    private UpsellingSheet() {
    }

    /** A screen showing the upselling sheet. */
    public interface Host {
    }
}
