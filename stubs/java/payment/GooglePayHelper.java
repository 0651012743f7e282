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

    /**
     * Puts the payer's e-mail address and addresses from Google Pay's data into the order body: the
     * shipping address for delivery, the card's billing address for payment.
     */
    public void applyPaymentMethod(GooglePaymentMethod method, PurchaseOrderBody body) {
        body.shipping = new PurchaseOrderBody.Party();
        body.shipping.email = method.email;
        body.shipping.fullAddress = method.shippingAddress != null ? method.shippingAddress.toFields() : null;
        body.payment = new PurchaseOrderBody.Party();
        body.payment.email = method.email;
        GooglePaymentMethod.PaymentMethodData data = method.paymentMethodData;
        body.payment.fullAddress = data != null && data.info != null && data.info.billingAddress != null
                ? data.info.billingAddress.toFields() : null;
    }
}
