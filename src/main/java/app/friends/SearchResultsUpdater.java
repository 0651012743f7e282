/*
 * Applies a finished grape deep-dive lookup to the search results adapter. It copies the
 * fragment's search text and merchant, along with the given country, grape, style, deep-dive and
 * wines, into the adapter's filter state and marks that band visible. Under the adapter's lock it
 * clears the items, stops the footer's loading state and resubmits the sections. It then tells the
 * state's observer what changed. Nothing happens when the adapter has no filter state.
 */
package app.friends;

import analytics.Analytics;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import adapter.ScheduledTaskManager;
import searchresults.SearchFilterState;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultsUpdater implements Runnable {

    public final SearchAllFragment fragment;
    public final GrapeDeepdive grapeDeepdive;
    public final WineStyle wineStyle;
    public final Grape grape;
    public final Country country;
    public final List wines;

    public SearchResultsUpdater(Country country, Grape grape, WineStyle wineStyle, SearchAllFragment searchAllFragment, GrapeDeepdive grapeDeepdive, List list) {
        this.fragment = searchAllFragment;
        this.country = country;
        this.grape = grape;
        this.grapeDeepdive = grapeDeepdive;
        this.wineStyle = wineStyle;
        this.wines = list;
    }

    @Override
    public final void run() {
        SearchAllFragment searchAllFragment = this.fragment;
        Country country = this.country;
        Grape grape = this.grape;
        GrapeDeepdive grapeDeepdive = this.grapeDeepdive;
        WineStyle wineStyle = this.wineStyle;
        List list = this.wines;
        ScheduledTaskManager scheduledTaskManager = searchAllFragment.resultsAdapter;
        Merchant merchant = searchAllFragment.merchant;
        String str = searchAllFragment.searchText;
        SearchFilterState searchFilterState = scheduledTaskManager.filterState;
        if (searchFilterState != null) {
            // The visibility before the update, 1 or 0, is kept so the insert notice below fires
            // only when it changes.
            int i = searchFilterState.visible ? 1 : 0;
            searchFilterState.searchText = str;
            searchFilterState.country = country;
            searchFilterState.grape = grape;
            searchFilterState.merchant = merchant;
            searchFilterState.grapeDeepdive = grapeDeepdive;
            searchFilterState.wineStyle = wineStyle;
            searchFilterState.wines = list;
            if (searchFilterState != null) {
                searchFilterState.visible = true;
                // Showing the band is tracked each time this runs.
                scheduledTaskManager.session.track(Analytics.AnalyticsEvent.SEARCH_WINE_BAND_SHOW);
                ArrayList emptyItems = new ArrayList();
                // Items are cleared, the footer stops loading and an empty list is added while
                // holding the adapter's monitor; the inner lock on the same object is reentrant,
                // so it does not block.
                synchronized (scheduledTaskManager) {
                    scheduledTaskManager.items.clear();
                    synchronized (scheduledTaskManager) {
                        scheduledTaskManager.footer.setLoading(false);
                        scheduledTaskManager.items.addAll(emptyItems);
                        scheduledTaskManager.submit(scheduledTaskManager.sections, true);
                    }
                }
            }
            SearchFilterState searchFilterState2 = scheduledTaskManager.filterState;
            int i2 = searchFilterState2.visible ? 1 : 0;
            // For example, a band hidden before (i = 0) and shown now (i2 = 1) is reported as one
            // item inserted at position 0; if it was already showing, no insert is sent.
            if (i != i2) {
                if (i2 != 0) {
                    searchFilterState2.notifyItemsInserted(0, i2);
                } else {
                    searchFilterState2.observer.onItemsRemoved(searchFilterState2, i2);
                }
            }
            SearchFilterState searchFilterState3 = scheduledTaskManager.filterState;
            int i3 = searchFilterState3.visible ? 1 : 0;
            // A visible band then gets a change notice for its one item, so a band already on
            // screen redraws with the new values.
            if (i3 != 0) {
                searchFilterState3.observer.onItemsChanged(searchFilterState3, i3);
            }
        }
    }
}
