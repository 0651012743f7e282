package app.support;

import analytics.Analytics;
import app.suggestions.SuggestionType;

/** What is tracked of the taps in a market band. */
public final class TrackingEvents {
    private TrackingEvents() {
    }

    /** Which layout the shop feed uses (remote switch "market_layout_variant"); 0 when none is set. */
    public static int layoutVariant(Analysis experiments) {
        return experiments.getInteger(0, "market_layout_variant");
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
