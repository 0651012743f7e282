package helpers;

/**
 * Watches a search field; its listener is told the query that was typed.
 */
public final class SearchWatcher {

    public interface Listener {
        void onSearch(String query);
    }
}
