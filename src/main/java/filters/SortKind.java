package filters;

/**
 * The kinds of choice on a wine list's sort and filter screen. The screen returns its selection
 * as a map from kind to the chosen values; SORT holds the SortType ordinal as text, COUNTRY the
 * country codes and REGION the region names the list keeps.
 */
public enum SortKind {
    SORT,
    COUNTRY,
    REGION
}
