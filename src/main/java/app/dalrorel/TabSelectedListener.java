package app.dalrorel;

import com.google.android.material.tabs.TabLayout;

import analytics.Analytics;

/** Logs which tab (styles, regions, grapes) of the taste profile is opened. */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION, "Band type", "Taste Profile", "Action", String.valueOf(tab.getText()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
