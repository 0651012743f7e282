package app.search;

/**
 * How a search page suggests wines as the user types: the basic suggestions only, or partial and
 * exact matches that take the chosen filters into account.
 */
public enum SearchMode {
    SEARCH_SUGGESTIONS_BASIC,
    SEARCH_SUGGESTIONS_PARTIAL_EXACT
}
