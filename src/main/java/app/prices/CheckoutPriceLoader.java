package app.prices;

import android.content.res.Resources;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;

import java.io.IOException;

import api.CountryCodeHelper;
import retrofit2.Response;

/**
 * Loads a wine's checkout prices and availability for the user's country and state.
 */
public final class CheckoutPriceLoader {

    private CheckoutPriceLoader() {
    }

    /** The prices the backend gives for the wine, or null when it gives none. */
    public static WineIndexCheckoutPricesAndAvailability load(Resources resources, long wineId) throws IOException {
        String stateCode = Address.getStateCode(CoreApplication.instance.getPreferences().getString("pref_key_state", null), resources);
        Response<WineIndexCheckoutPricesAndAvailability> response = CountryCodeHelper.getRestInterface()
                .getWineCheckoutPrices(wineId, CountryCodeHelper.getCountryCode(), stateCode).execute();
        return response.isSuccessful() ? response.body() : null;
    }
}
