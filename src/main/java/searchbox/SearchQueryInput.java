package searchbox;

/** The search box shared by the search pages; its listener holds the typed text and the hint. */
public interface SearchQueryInput {
    interface Listener {
        void clearSearchQuery();

        String getCurrentQuery();

        String getSearchHint();
    }
}
