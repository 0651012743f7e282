package app.signals;

/**
 * The kinds of things a search signal (and a taste-profile tab) is about, with the tab name they
 * are tracked under.
 */
public enum SearchSignalHolder {
    WINE_STYLE("Styles"),
    REGION("Regions"),
    GRAPE("Grapes");

    public final String name;

    SearchSignalHolder(String name) {
        this.name = name;
    }
}
