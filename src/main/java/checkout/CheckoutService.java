package checkout;

import androidx.lifecycle.MutableLiveData;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.Subtotal;

import java.util.Map;

import api.CountryCodeHelper;
import app.state.LoadState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The quantity sheet's checkout prices: the merchants selling what a price is for, and the
 * subtotal of the price the sheet selects. A failed load is FAILED in {@link #state}.
 */
public final class CheckoutService {
    public final MutableLiveData<MerchantCheckoutPricesAndAvailability> pricesAndAvailability = new MutableLiveData<>();
    public final MutableLiveData<Subtotal> subtotal = new MutableLiveData<>();
    public final MutableLiveData<LoadState> state = new MutableLiveData<>();

    /** Loads the merchants and prices for priceId's wine and bottle size; merchantId null is any merchant. */
    public void refresh(long priceId, Long merchantId, Map<String, String> options) {
        state.setValue(LoadState.RUNNING);
        CountryCodeHelper.getRestInterface().getMerchantCheckoutPrices(priceId, merchantId, options)
                .enqueue(new Loaded<>(pricesAndAvailability));
    }

    /** Loads the subtotal of one bottle at priceId, with the other bottle sizes. */
    public void loadSubtotal(long priceId) {
        state.setValue(LoadState.RUNNING);
        CountryCodeHelper.getRestInterface().getSubtotal(priceId, 1, null).enqueue(new Loaded<>(subtotal));
    }

    private final class Loaded<T> implements Callback<T> {
        private final MutableLiveData<T> target;

        Loaded(MutableLiveData<T> target) {
            this.target = target;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful() && response.body() != null) {
                target.postValue(response.body());
                state.postValue(LoadState.SUCCESSFUL);
            } else {
                state.postValue(LoadState.FAILED);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            state.postValue(LoadState.FAILED);
        }
    }
}
