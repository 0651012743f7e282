package updates;

import java.util.ArrayList;

/**
 * A source of pages of updates, loaded a page at a time.
 */
public final class UpdateSource {
    private UpdateSource() {
    }

    /** Told of each page loaded: its items and the key of the page after it (null at the end). */
    public interface Listener {
        void onPageLoaded(ArrayList items, Long nextKey);
    }
}
