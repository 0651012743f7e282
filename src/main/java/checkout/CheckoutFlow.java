package checkout;

import android.app.Activity;
import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;

import address.AddressIntentData;
import analytics.Analytics;
import app.checkout.SupportLinkListener;
import app.support.SessionHelper;
import payment.GooglePayHelper;
import payment.PaymentOption;

/**
 * The order summary's checkout: whether Google Pay is offered, and the end of a checkout, which
 * shows the placed order.
 */
public final class CheckoutFlow {
    private static CheckoutFlow instance;

    /** Hears whether the device is ready for Google Pay. */
    public interface LoadCallback {
        void onFailure();

        void onSuccess();
    }

    private CheckoutFlow() {
    }

    public static synchronized CheckoutFlow getInstance() {
        if (instance == null) {
            instance = new CheckoutFlow();
        }
        return instance;
    }

    /** Whether Google Pay is offered for carts shipped to the country. */
    public static boolean isSupported(String shippingCountry) {
        return shippingCountry != null;
    }

    public static void checkAvailability(Activity activity, LoadCallback callback) {
        GooglePayHelper.isReadyToPay(activity, callback);
    }

    /** The checkout's help: a message to the app's support address, as under a placed order. */
    public static void openHelp(Activity activity) {
        new SupportLinkListener(activity).onClick(null);
    }

    /** Whether the signed-in user has placed an order before. */
    public static boolean isExistingCustomer() {
        User user = SessionHelper.currentUser();
        return user != null && user.purchase_order_count != null && user.purchase_order_count > 0;
    }

    public static void trackOrderCreated(CartBackend cart, boolean googlePayEnabled) {
        CheckoutTracker.track(cart, Analytics.AnalyticsEvent.CHECKOUT_FLOW_ORDER_CREATED, "Google Pay enabled", googlePayEnabled);
    }

    /**
     * Ends the checkout of the cart: the order confirmation screen shows the placed order, with the
     * delivery address it goes to (the cart as the app keeps it), and the summary screen closes
     * unless keepSummary.
     */
    public static void completeCheckout(Activity activity, CartBackend cart, PurchaseOrderBody body, PurchaseOrderFull purchaseOrder, PaymentOption paymentOption, long cartId, AddressIntentData addressInfo, AddressFormat addressFormat, String orderId, boolean hideDeliveryInstructions, boolean keepSummary) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.checkout.activities.OrderConfirmationActivity");
        intent.putExtra("purchase_order_full", (java.io.Serializable) purchaseOrder);
        intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
        intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressInfo);
        intent.putExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE", addressFormat);
        intent.putExtra("ARG_HIDE_DELIVERY_INSTRUCTIONS", hideDeliveryInstructions);
        activity.startActivity(intent);
        if (!keepSummary) {
            activity.finish();
        }
    }
}
