package checkout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.PrefillBase;
import com.soltator.restmanager.vivinomodels.CartBackend;

import analytics.Analytics;
import app.support.AddressFormatRegistry;

/**
 * Checkout helpers: field errors, what the address format prefills, and tracking a left checkout.
 */
public final class CheckoutUtils {

    private CheckoutUtils() {
    }

    /** Starts a checkout: no full delivery address has been sent for it yet. */
    public static void initCheckout() {
        AddressFormatRegistry.fullAddressSubmitted = false;
    }

    /** Shows the message in the field's error view; an empty message hides it. */
    public static void showFieldError(Activity activity, TextView errorView, String message) {
        errorView.setText(message);
        errorView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** Whether the format prefills a shipping address. */
    public static boolean hasPrefill(AddressFormat addressFormat) {
        return addressFormat != null && addressFormat.prefill != null && hasAddress(addressFormat.prefill.getShipping());
    }

    /**
     * Which addresses the format prefills, for tracking: "Shipping and billing", "Shipping",
     * "Billing" or "None".
     */
    public static String getPrefillProperty(AddressFormat addressFormat) {
        boolean shipping = hasPrefill(addressFormat);
        boolean billing = addressFormat != null && addressFormat.prefill != null && hasAddress(addressFormat.prefill.getBilling());
        if (shipping && billing) {
            return "Shipping and billing";
        }
        if (shipping) {
            return "Shipping";
        }
        return billing ? "Billing" : "None";
    }

    private static boolean hasAddress(PrefillBase prefill) {
        return prefill != null && prefill.address != null && !prefill.address.isEmpty();
    }

    /** Tracks that the user left the checkout from the screen, with the reason when there is one. */
    public static void trackExit(String screen, String reason, CartBackend cart) {
        CheckoutTracker.track(cart, Analytics.AnalyticsEvent.CHECKOUT_FLOW_EXIT, "Screen", screen, "Reason", reason);
    }
}
