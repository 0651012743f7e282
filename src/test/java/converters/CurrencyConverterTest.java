/*
 * Checks the round trip between a Currency and its stored text: a currency is written as its ISO
 * code and read back from it, an unknown code reads back as USD, and null maps to null in both
 * directions.
 */
package converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Currency;

import org.junit.Test;

public class CurrencyConverterTest {

    @Test
    public void storesTheIsoCodeAndReadsUnknownCodesBackAsUsd() {
        assertEquals("EUR", CurrencyConverter.currencyToString(Currency.getInstance("EUR")));
        assertEquals(Currency.getInstance("EUR"), CurrencyConverter.parseCurrency("EUR"));
        assertEquals(Currency.getInstance("USD"), CurrencyConverter.parseCurrency("XYZ1"));
        assertNull(CurrencyConverter.parseCurrency(null));
        assertNull(CurrencyConverter.currencyToString(null));
    }
}
