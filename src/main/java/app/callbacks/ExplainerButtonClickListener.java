/*
 * Click handler for the explainer screen's button. It sends an analytics event, then closes the
 * activity with its exit transition. Which parameters go with the event depends on the event it
 * was constructed with.
 */
package app.callbacks;

import android.view.View;

import analytics.Analytics;
import app.signals.SearchSignalHolder;
import com.soltator.marketsection.activities.DalroRelSearchSignalExplainerActivity;

public final class ExplainerButtonClickListener implements View.OnClickListener {

    public final DalroRelSearchSignalExplainerActivity activity;

    public final Analytics.AnalyticsEvent trackingEvent;

    public final String trackingType;

    public final SearchSignalHolder tab;

    public ExplainerButtonClickListener(final DalroRelSearchSignalExplainerActivity activity,
                                        final Analytics.AnalyticsEvent trackingEvent,
                                        final String trackingType,
                                        final SearchSignalHolder tab) {
        this.activity = activity;
        this.trackingEvent = trackingEvent;
        this.trackingType = trackingType;
        this.tab = tab;
    }

    @Override
    public final void onClick(final View v) {
        // The onboarding-action event gets fixed type text and no tab or page. Any other event
        // carries the stored tracking type, the tab's name and the "Explainer" page label.
        if (Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(this.trackingEvent)) {
            this.activity.analytics.track(this.trackingEvent, "Type", "Search, signal explainer", "Action", "Button");
        } else {
            this.activity.analytics.track(this.trackingEvent, "Type", this.trackingType, "Action", "Button",
                    "Tab", this.tab.name, "Page", "Explainer");
        }
        // The activity closes in both branches, after the event has been tracked.
        this.activity.supportFinishAfterTransition();
    }
}
