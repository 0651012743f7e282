package checkout;

import android.app.Activity;
import android.content.Intent;

import com.soltator.checkout.activities.CheckoutShippingActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.io.Serializable;

import analytics.Analytics;

/**
 * Moves between the checkout's steps, tracking where the user came from.
 */
public final class CheckoutNavigation {

    private CheckoutNavigation() {
    }

    /** Tracks a click on the screen's section that opens another step. */
    public static void trackClick(String screen, String section, CartBackend cart) {
        CheckoutTracker.track(cart, Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_EDIT_SECTION, "Screen", screen, "Section", section);
    }

    /**
     * Opens the shipping step for the cart with what the checkout has gathered; addressId picks a
     * saved address, when there is one; editing marks a change made from a later step.
     */
    public static void openShippingInfo(Activity activity, String origin, String section, Long cartId, CheckoutState checkoutState, Serializable deliveryState, String addressId, Serializable orderState, boolean editing) {
        Intent intent = new Intent(activity, CheckoutShippingActivity.class);
        intent.putExtra("origin", origin);
        intent.putExtra("section", section);
        if (cartId != null) {
            intent.putExtra("ARG_SHOPPING_CART_ID", cartId.longValue());
        }
        intent.putExtra("checkout_state", checkoutState);
        intent.putExtra("delivery_state", deliveryState);
        intent.putExtra("address_id", addressId);
        intent.putExtra("order_state", orderState);
        intent.putExtra("editing", editing);
        activity.startActivity(intent);
    }
}
