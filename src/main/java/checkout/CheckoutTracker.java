package checkout;

import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.Analytics;

/**
 * Tracks checkout events with the cart they are about: its id and merchant come first, then the
 * event's own key/value pairs.
 */
public final class CheckoutTracker {

    private CheckoutTracker() {
    }

    public static void track(CartBackend cart, Analytics.AnalyticsEvent event, Object... keyValuePairs) {
        List<Object> pairs = new ArrayList<>();
        if (cart != null) {
            pairs.addAll(Arrays.asList("Cart id", cart.id, "Merchant id", cart.merchant_id));
        }
        if (keyValuePairs != null) {
            pairs.addAll(Arrays.asList(keyValuePairs));
        }
        Analytics.getInstance().track(event, pairs.toArray());
    }
}
