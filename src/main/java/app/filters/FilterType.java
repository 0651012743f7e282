package app.filters;

/**
 * The kinds of filter a filter page edits on an explore search.
 */
public enum FilterType {
    MERCHANT,
    SPECIAL
}
