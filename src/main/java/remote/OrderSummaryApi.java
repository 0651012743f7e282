package remote;

import com.soltator.jsonModels.address.Prefill;
import com.soltator.retrofit.SoltatorGoRestInterface;

import retrofit2.Call;

/**
 * The backend calls of the order summary screen.
 */
public class OrderSummaryApi {
    private final SoltatorGoRestInterface api;

    public OrderSummaryApi(SoltatorGoRestInterface api) {
        this.api = api;
    }

    /** The addresses the user's checkout forms start from. */
    public Call<Prefill> getPrefill() {
        return api.getCheckoutPrefill();
    }
}
