package app.filters;

/**
 * The kinds of filter a filter page edits on an explore search; key names the kind in tracking.
 */
public enum FilterType {
    MERCHANT("merchant"),
    SPECIAL("special"),
    COUNTRY("country"),
    REGION("region"),
    STYLE("wine_style"),
    GRAPE("grape");

    public final String key;

    FilterType(String key) {
        this.key = key;
    }
}
