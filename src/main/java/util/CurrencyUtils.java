package util;

import java.util.Currency;
import java.util.Locale;

/**
 * Currency helpers.
 */
public final class CurrencyUtils {
    private CurrencyUtils() {
    }

    /** The currency of the device's country, or null when the locale names none. */
    public static Currency getDefaultCurrency() {
        try {
            return Currency.getInstance(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
