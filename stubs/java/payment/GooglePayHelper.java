package payment;

import android.app.Activity;

import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.jsonModels.PurchaseOrderBody;

import checkout.CheckoutFlow;

/**
 * Stand-in for Google Pay, an outside service: its client library (play-services-wallet) is not
 * served, so no device is found ready for it and nothing is ever paid with it.
 */
public final class GooglePayHelper {

    private GooglePayHelper() {
    }

    /** Asks whether the device can pay with Google Pay; here it never can. */
    public static void isReadyToPay(Activity activity, CheckoutFlow.LoadCallback callback) {
        callback.onFailure();
    }

    /** Puts the payer's e-mail address and addresses from Google Pay's data into the order body. */
    public void applyPaymentMethod(GooglePaymentMethod method, PurchaseOrderBody body) {
        method.applyTo(body);
    }
}
