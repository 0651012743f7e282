package app.support;

import com.soltator.databasemanager.othermodels.FlavorGroup;

/**
 * Flavour keywords found in a review note.
 */
public final class HighlightParser {

    private HighlightParser() {
    }

    /** One keyword in the note: its character range and the flavour group it belongs to. */
    public static final class Highlight {
        public final int start;
        public final int end;
        public final FlavorGroup category;

        public Highlight(int start, int end, FlavorGroup category) {
            this.start = start;
            this.end = end;
            this.category = category;
        }
    }
}
