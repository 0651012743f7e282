package payment;

import android.net.Uri;

import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;

import address.AddressIntentData;

/**
 * One way to pay offered on the order summary. It builds the order body for its payment and hands
 * it to its {@link Callback}; a payment confirmed outside the app comes back as a deep link.
 */
public abstract class PaymentOption {
    /** The option's name as the list shows it. */
    public final int titleRes;
    /** Told of the order once the payment is set up; set when paying starts. */
    public Callback callback;

    public PaymentOption(int titleRes) {
        this.titleRes = titleRes;
    }

    /** Told the order to place once the payment is set up, or that setting it up failed. */
    public interface Callback {
        void onError();

        void onPurchaseOrder(PurchaseOrderBody purchaseOrderBody);
    }

    /**
     * Pays for the order to the checkout's address: the order body, paid from that address, goes to
     * the callback, which places it; the payment itself is then confirmed on the order's payment
     * page.
     */
    public void pay(com.soltator.checkout.activities.OrderSummaryBaseActivity host, Callback callback) {
        this.callback = callback;
        AddressIntentData addressInfo = host.addressInfo;
        PurchaseOrderBody body = new PurchaseOrderBody();
        body.shipping = new PurchaseOrderBody.Party();
        body.payment = new PurchaseOrderBody.Party();
        body.payment.fullAddress = addressInfo.fullAddress;
        callback.onPurchaseOrder(body);
    }

    /**
     * Goes on with the placed order after its payment page sent the user back through the link. No
     * payment is authorised here (payments are not rebuilt), so the order is told to the callback
     * as not paid.
     */
    public void handleDeepLink(Uri data, PurchaseOrderFull purchaseOrder) {
        if (callback != null) {
            callback.onError();
        }
    }
}
