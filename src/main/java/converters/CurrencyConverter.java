package converters;

import java.util.Currency;

/**
 * Currency converter.
 */
public final class CurrencyConverter {
    
    /**
     * Convert currency to string.
     *
     * @param value Currency to convert.
     */
    public static String currencyToString(Currency value) {
        if (value == null) {
            return null;
        }
        // Stored as the ISO 4217 code, e.g. "EUR".
        return value.getCurrencyCode();
    }
    
    /**
     * Parse string to Currency.
     *
     * @param string String to parse.
     */
    public static Currency parseCurrency(String string) {
        try {
            // Null stays null; only an unrecognized code reaches the fallback, so a bad stored
            // code reads back as USD.
            return string != null ? Currency.getInstance(string) : null;
        } catch (IllegalArgumentException i) {
            // Fall back to USD if the currency is not in ISO 4217
            return Currency.getInstance("USD");
        }
    }
}
