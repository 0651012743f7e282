package repositories;

import android.content.SharedPreferences;

import remote.OrderSummaryApi;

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
}
