package suggestions;

/**
 * How the search screen suggests while typing, as remote config picks it: basic, partial, or
 * partial with exact matches.
 */
public enum SuggestionType {
    SEARCH_SUGGESTIONS_BASIC,
    SEARCH_SUGGESTIONS_PARTIAL,
    SEARCH_SUGGESTIONS_PARTIAL_EXACT
}
