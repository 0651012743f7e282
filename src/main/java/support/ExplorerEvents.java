package support;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

/**
 * Events about the explore search being edited.
 */
public final class ExplorerEvents {
    private ExplorerEvents() {
    }

    /** The search's values were changed in place (e.g. the WSA year). */
    public static final class SearchUpdatedEvent {
        public final WineExplorerSearch search;

        public SearchUpdatedEvent(WineExplorerSearch search) {
            this.search = search;
        }
    }
}
