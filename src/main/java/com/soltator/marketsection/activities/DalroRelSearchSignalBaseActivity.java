package com.soltator.marketsection.activities;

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
}
