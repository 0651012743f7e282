package taste;

/**
 * The user's own taste of one style or region, as the page's taste section shows it.
 */
public final class StyleTaste {

    private StyleTaste() {
    }

    /** The user's average rating and number of ratings; either may be unknown (null). */
    public static final class Summary {
        public final Float ratingsAverage;
        public final Integer ratingsCount;

        public Summary(Float ratingsAverage, Integer ratingsCount) {
            this.ratingsAverage = ratingsAverage;
            this.ratingsCount = ratingsCount;
        }
    }
}
