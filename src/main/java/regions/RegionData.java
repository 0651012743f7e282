package regions;

/**
 * The regions a browser lists.
 */
public final class RegionData {
    /** One region of the list. */
    public static final class Region {
        public long id;
        public String name;
    }

    private RegionData() {
    }
}
