package popular;

/** The popular searches a search page can be opened on. */
public final class PopularSearches {
    /** The category of popular searches a search page is opened on (its argument keyConfigPopularCategory). */
    public enum PopularCategory {
        VARIANT_A, VARIANT_B
    }

    private PopularSearches() {
    }
}
