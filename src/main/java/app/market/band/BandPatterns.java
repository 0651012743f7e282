package app.market.band;

import java.util.regex.Pattern;

/**
 * Patterns the market bands read their texts with.
 */
public final class BandPatterns {
    /** A price or amount in a band's text: digits with an optional decimal part. */
    public static final Pattern PATTERN = Pattern.compile("\\d+([.,]\\d+)?");

    private BandPatterns() {
    }
}
