package app.support;

/**
 * Highlights of a wine shown on the wine page (the highlights tab of the summary card).
 */
public final class WineHighlights {

    private WineHighlights() {
    }

    /** One highlight of the wine. */
    public static final class Highlight {
    }
}
