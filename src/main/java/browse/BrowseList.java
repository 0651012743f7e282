package browse;

import java.io.Serializable;

/**
 * A list the market lets the user browse: regions or wine styles.
 */
public class BrowseList implements Serializable {

    /** One entry of the list. */
    public static class Region2 implements Serializable {
        /** The region's or style's id. */
        public long id;
    }
}
