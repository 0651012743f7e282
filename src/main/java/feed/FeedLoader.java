package feed;

import loaders.VintageLoader;

/**
 * Loads what the search feed shows.
 */
public final class FeedLoader {

    /** Loads the details of a vintage the feed opens; the callback is told whether it had to be fetched. */
    public interface Listener {
        void loadVintageDetails(VintageLoader.ResultListener callback, Long vintageId, boolean extended);
    }

    private FeedLoader() {
    }
}
