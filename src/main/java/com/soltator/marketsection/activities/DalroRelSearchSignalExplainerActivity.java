/*
 * Reads its tracking events, tracking type and signal kind from the intent, shows one OK button as
 * its whole content, and tracks its showing once at creation.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.widget.Button;

import com.soltator.activities.BaseActivity;

import analytics.Analytics;
import app.callbacks.ExplainerButtonClickListener;
import app.signals.SearchSignalHolder;
import soltator.web.app.R;

/**
 * Explains search signals, given the events to track its showing and its button by
 * ("TRACKING_EVENT_SHOW", "TRACKING_EVENT_ACTION"), the tracking type ("TRACKING_TYPE_NAME") and
 * the kind of signal ("SEARCH_TYPE"). Its button closes it.
 */
public class DalroRelSearchSignalExplainerActivity extends BaseActivity {
    public Analytics.AnalyticsEvent showEvent;
    public Analytics.AnalyticsEvent actionEvent;
    public String trackingType;
    public SearchSignalHolder searchType;
    public Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent extra reads as null, so each of these fields may be null.
        showEvent = (Analytics.AnalyticsEvent) getIntent().getSerializableExtra("TRACKING_EVENT_SHOW");
        actionEvent = (Analytics.AnalyticsEvent) getIntent().getSerializableExtra("TRACKING_EVENT_ACTION");
        trackingType = getIntent().getStringExtra("TRACKING_TYPE_NAME");
        searchType = (SearchSignalHolder) getIntent().getSerializableExtra("SEARCH_TYPE");
        button = new Button(this);
        button.setText(R.string.ok);
        // The button's listener is given the action event, the type and the signal kind, not the
        // show event.
        button.setOnClickListener(new ExplainerButtonClickListener(this, actionEvent, trackingType, searchType));
        setContentView(button);
        // Without a show event nothing is tracked, and a missing signal kind sends a null tab.
        if (showEvent != null) {
            analytics.track(showEvent, "Type", trackingType, "Tab", searchType != null ? searchType.name : null, "Page", "Explainer");
        }
    }
}
