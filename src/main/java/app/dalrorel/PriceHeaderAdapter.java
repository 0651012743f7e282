package app.dalrorel;

/**
 * Rows of the review screen's sharing section.
 */
public class PriceHeaderAdapter {

    /** A place a rating can be shared to; label is the name analytics records. */
    public enum ShareTarget {
        FACEBOOK("Facebook"),
        TWITTER("Twitter"),
        INSTAGRAM("Instagram");

        public final String label;

        ShareTarget(String label) {
            this.label = label;
        }
    }
}
