package app.support;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

/**
 * Events about a filter switch changing the explore search.
 */
public final class ExplorerSearchEvents {
    private ExplorerSearchEvents() {
    }

    /** A filter was turned on or off on the search. */
    public static final class SearchChangedEvent {
        public final WineExplorerSearch search;

        public SearchChangedEvent(WineExplorerSearch search) {
            this.search = search;
        }
    }
}
