/*
 * Applies the WSA toggle of the explorer filter by setting the flag and clearing any chosen WSA
 * year in both the search and the year list. It then posts a SearchChangedEvent, and analytics
 * records only switching WSA on.
 */
package app.friends;

import android.view.View;
import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.fragments.FilterSpecialFragment;

import analytics.Analytics;
import app.support.ExplorerSearchEvents;

public final class WsaFilterListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterSpecialFragment fragment;

    public WsaFilterListener(FilterSpecialFragment filterSpecialFragment) {
        this.fragment = filterSpecialFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FilterSpecialFragment filterFragment = this.fragment;
        WineExplorerSearch search = filterFragment.filterHost.getSearch();
        search.setWsa(isChecked);
        // The year is dropped in either direction, so turning WSA back on starts with no year
        // chosen.
        search.setWsa_year(null);
        filterFragment.yearAdapter.setSelectedYear(null);
        // Setting the adapter again makes the list rebind, so the cleared selection is shown.
        filterFragment.binding.wsaRecyclerView.setAdapter(filterFragment.yearAdapter);
        // The year list shows only while WSA is on.
        filterFragment.binding.wsaRecyclerView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Posted after the reset so that subscribers see the new flag and the cleared year
        // together.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ExplorerSearchEvents.SearchChangedEvent(search));
        if (isChecked) {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, "Filter", "WSA");
        }
    }
}
