package com.soltator.marketsection.activities;

import android.content.Intent;

import com.soltator.activities.BaseActivity;

import analytics.Analytics;
import app.signals.SearchSignalHolder;

/**
 * Base of the screens that show a search signal: each names the events its explainer tracks its
 * showing and its button by, the type it is tracked under and the kind of signal it is about.
 */
public abstract class DalroRelSearchSignalBaseActivity extends BaseActivity {
    public SearchSignalHolder searchType;

    public abstract Analytics.AnalyticsEvent getShowTrackingEvent();

    public abstract Analytics.AnalyticsEvent getActionTrackingEvent();

    public abstract String getTrackingTypeName();

    /** Opens the explainer of this screen's search signal. */
    public final void onSearchClicked() {
        Intent intent = new Intent(this, DalroRelSearchSignalExplainerActivity.class);
        intent.putExtra("TRACKING_EVENT_SHOW", getShowTrackingEvent());
        intent.putExtra("TRACKING_EVENT_ACTION", getActionTrackingEvent());
        intent.putExtra("TRACKING_TYPE_NAME", getTrackingTypeName());
        intent.putExtra("SEARCH_TYPE", searchType);
        startActivity(intent);
    }
}
