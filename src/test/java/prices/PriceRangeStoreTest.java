package prices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.soltator.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A range stored in another currency than the user's is given only to callers that take any.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceRangeStoreTest {

    @Test
    public void aRangeInAnotherCurrencyIsGivenOnlyWhenAnyCurrencyWillDo() {
        CoreApplication.getInstance().getPreferences().edit()
                .putString("pref_key_currency", "USD")
                .putString("pref_key_price_range", "{\"currency\":\"EUR\",\"defaults\":{\"minimum\":10,\"maximum\":30}}")
                .apply();
        assertNull(PriceRangeStore.getPriceRange(false));
        assertEquals("EUR", PriceRangeStore.getPriceRange(true).currency.getCurrencyCode());
    }
}
