package app.support;

import analytics.Analytics;
import app.suggestions.SuggestionType;

/** What is tracked of the taps in a market band. */
public final class TrackingEvents {
    private TrackingEvents() {
    }

    /** A tap in a band: tracked with the band and what it was about (its position or source). */
    public enum TrackingEvent {
        PRICE_TAPPED,
        PREFERENCE_LIST_ITEM_TAPPED,
        PREFERENCE_BUTTON_TAPPED;

        public void track(SuggestionType band, Object detail) {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", band, "Action", name(), "Detail", detail);
        }
    }
}
