package app.search;

/**
 * Told by a search results screen when its search starts and ends loading.
 */
public interface SearchResultsListener {
    void setLoading(boolean loading);
}
