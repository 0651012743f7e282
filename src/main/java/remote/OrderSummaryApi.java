package remote;

import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * The backend calls of the order summary screen.
 */
public class OrderSummaryApi {
    private final SoltatorGoRestInterface api;

    public OrderSummaryApi(SoltatorGoRestInterface api) {
        this.api = api;
    }
}
