package app.listeners;

/**
 * Gives the text typed in a search box (never null).
 */
public interface SearchQueryProvider {
    String getSearchQuery();
}
