package prices;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.PriceRange;

/**
 * Keeps the user's usual price range per bottle, as JSON in the app's preferences
 * ("pref_key_price_range"): the span preselected by default and the whole span a slider covers,
 * in the currency it was given in.
 */
public final class PriceRangeStore {

    private PriceRangeStore() {
    }

    /**
     * The stored range, or null when none is stored. A range in another currency than the one
     * chosen for prices ("pref_key_currency") is given only when anyCurrency is true.
     */
    public static PriceRange getPriceRange(boolean anyCurrency) {
        String json = CoreApplication.instance.getPreferences().getString("pref_key_price_range", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        PriceRange priceRange = new Gson().fromJson(json, PriceRange.class);
        String currencyCode = CoreApplication.getCurrencyCode();
        if (!anyCurrency && priceRange.currency != null && currencyCode != null
                && !currencyCode.equals(priceRange.currency.getCurrencyCode())) {
            return null;
        }
        return priceRange;
    }

    /**
     * The span preselected by default, {minimum, maximum}, of the stored range in the chosen
     * currency; both null when there is none.
     */
    public static Float[] getDefaultRange() {
        PriceRange priceRange = getPriceRange(false);
        if (priceRange == null || priceRange.defaults == null) {
            return new Float[]{null, null};
        }
        return new Float[]{priceRange.defaults.minimum, priceRange.defaults.maximum};
    }
}
