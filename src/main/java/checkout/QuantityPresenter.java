package checkout;

import androidx.lifecycle.MutableLiveData;

import com.soltator.jsonModels.Subtotal;

import api.CountryCodeHelper;
import app.state.LoadState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The quantity sheet's subtotal for a picked quantity: the subtotal, the load state (FAILED rolls
 * the quantity back) and the server's refusal, which the sheet shows.
 */
public final class QuantityPresenter {
    public final MutableLiveData<Subtotal> subtotal = new MutableLiveData<>();
    public final MutableLiveData<LoadState> state = new MutableLiveData<>();
    public final MutableLiveData<Response> error = new MutableLiveData<>();

    /** Asks for the subtotal of quantity bottles at priceId; requestId names this request. */
    public void updateQuantity(long priceId, int quantity, String requestId) {
        state.setValue(LoadState.RUNNING);
        CountryCodeHelper.getRestInterface().getSubtotal(priceId, quantity, requestId).enqueue(new Callback<Subtotal>() {
            @Override
            public void onResponse(Call<Subtotal> call, Response<Subtotal> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subtotal.postValue(response.body());
                    state.postValue(LoadState.SUCCESSFUL);
                } else {
                    error.postValue(response);
                    state.postValue(LoadState.FAILED);
                }
            }

            @Override
            public void onFailure(Call<Subtotal> call, Throwable t) {
                state.postValue(LoadState.FAILED);
            }
        });
    }
}
