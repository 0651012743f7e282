package repositories;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.soltator.jsonModels.address.Prefill;

import app.support.OrderResult;
import remote.OrderSummaryApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Where the order summary screen's data comes from: the backend, and what the app keeps in its
 * preferences.
 */
public class OrderSummaryRepository {
    private final OrderSummaryApi api;
    private final SharedPreferences preferences;

    public OrderSummaryRepository(OrderSummaryApi api, SharedPreferences preferences) {
        this.api = api;
        this.preferences = preferences;
    }

    /** Loads the user's prefilled addresses and posts them to result, or the error. */
    public void loadPrefill(MutableLiveData<OrderResult<Prefill>> result) {
        api.getPrefill().enqueue(new Callback<Prefill>() {
            @Override
            public void onResponse(Call<Prefill> call, Response<Prefill> response) {
                result.postValue(response.isSuccessful()
                        ? new OrderResult.OrderSuccess<>(response.body())
                        : new OrderResult.OrderError(response.message(), null));
            }

            @Override
            public void onFailure(Call<Prefill> call, Throwable t) {
                result.postValue(new OrderResult.OrderError(t.getMessage(), t));
            }
        });
    }
}
