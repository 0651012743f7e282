/*
 * Applies the Natural toggle of the explorer filter to the shared search and announces the change
 * with a SearchChangedEvent; analytics records only switching it on.
 */
package app.friends;

import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.fragments.FilterTypeFragment;

import analytics.Analytics;
import app.support.ExplorerSearchEvents;

public final class NaturalFilterListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterSpecialFragment fragment;

    public NaturalFilterListener(FilterSpecialFragment filterSpecialFragment) {
        this.fragment = filterSpecialFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The FilterSpecialFragment is held here as a FilterTypeFragment, whose filterHost owns
        // the search being edited.
        FilterTypeFragment filterFragment = this.fragment;
        WineExplorerSearch search = filterFragment.filterHost.getSearch();
        search.setNatural(isChecked);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ExplorerSearchEvents.SearchChangedEvent(search));
        if (isChecked) {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, "Filter", "Natural");
        }
    }
}
