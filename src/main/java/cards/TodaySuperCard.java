package cards;

import android.app.Activity;

import java.util.regex.Pattern;

import app.suggestions.SuggestionType;

/** The market's card of today's pick, with its price; tracked under the band it is shown in. */
public final class TodaySuperCard {
    /** A price as shown on the card: digits with an optional decimal part. */
    public static final Pattern PRICE_PATTERN = Pattern.compile("\\d+([.,]\\d+)?");

    public final Activity activity;
    public final SuggestionType screen;
    /** What is tracked with the card's taps. */
    public final Object trackingData;

    public TodaySuperCard(Activity activity, SuggestionType screen, Object trackingData) {
        this.activity = activity;
        this.screen = screen;
        this.trackingData = trackingData;
    }

    public SuggestionType getScreen() {
        return screen;
    }
}
