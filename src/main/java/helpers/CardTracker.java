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
        CARD_DISPLAYED,
        LETS_DO_IT_BUTTON_TAPPED,
        SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE
    }

    /** Tracks the event for a card of the given type. */
    public static void trackCard(Event event, SuggestionType type, Analysis repository) {
        Analytics.getInstance().trackEvent(event.name().toLowerCase(java.util.Locale.ROOT) + "_" + type.name().toLowerCase(java.util.Locale.ROOT));
    }
}
