package helpers;

import app.suggestions.SuggestionType;
import app.support.Analysis;
import analytics.Analytics;

/**
 * Tracks what happens to the feed's cards.
 */
public final class CardTracker {
    private CardTracker() {
    }

    /** What happened to a card. */
    public enum Event {
        CARD_DISPLAYED
    }

    /** Tracks the event for a card of the given type. */
    public static void trackCard(Event event, SuggestionType type, Analysis repository) {
        Analytics.getInstance().trackEvent(event.name().toLowerCase(java.util.Locale.ROOT) + "_" + type.name().toLowerCase(java.util.Locale.ROOT));
    }
}
