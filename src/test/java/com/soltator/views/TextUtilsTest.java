/*
 * Checks avgPriceFormatterWithZeroes in a US locale. The currency code, in either letter case,
 * gives its symbol and its fixed number of decimals, even when the amount is whole. A code with no
 * known currency is written after the amount, which keeps two decimals.
 */
package com.soltator.views;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/** Order totals keep their currency's decimals, also when they are zero. */
public class TextUtilsTest {

    @Test
    public void aWholeAmountKeepsTheZeroDecimals() {
        // Lowercase "usd" gives the same symbol as "USD" on the next line, so the code's letter
        // case does not matter.
        assertEquals("$12.00", TextUtils.avgPriceFormatterWithZeroes(12, "usd", Locale.US));
        assertEquals("$1,234.50", TextUtils.avgPriceFormatterWithZeroes(1234.5, "USD", Locale.US));
    }

    @Test
    public void aCurrencyWithoutDecimalsShowsNone() {
        // With no decimals for this currency, 1200 shows only its grouping separator.
        assertEquals("¥1,200", TextUtils.avgPriceFormatterWithZeroes(1200, "JPY", Locale.US));
    }

    @Test
    public void anUnknownCurrencyCodeIsWrittenAfterTheAmount() {
        assertEquals("7.50 XX1", TextUtils.avgPriceFormatterWithZeroes(7.5, "XX1", Locale.US));
    }
}
