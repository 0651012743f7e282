package com.soltator.marketsection.activities;

import android.content.Intent;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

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

    /** Tracks the action and opens the search for the kind of thing the signal is about. */
    public void openSearch() {
        analytics.track(getActionTrackingEvent(), "Type", getTrackingTypeName(), "Tab", searchType != null ? searchType.name : null);
        Intent intent = new Intent(this, UserPreferenceStyleSearchActivity.class);
        if (searchType != null) {
            intent.putExtra("object_type", searchType == SearchSignalHolder.GRAPE ? ObjectTypeId.GRAPE
                    : searchType == SearchSignalHolder.REGION ? ObjectTypeId.REGION : ObjectTypeId.STYLE);
        }
        startActivity(intent);
    }
}
