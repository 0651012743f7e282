package payment;

import android.net.Uri;

import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;

/**
 * One way to pay offered on the order summary. It builds the order body for its payment and hands
 * it to its {@link Callback}; a payment confirmed outside the app comes back as a deep link.
 */
public abstract class PaymentOption {

    /** Told the order to place once the payment is set up, or that setting it up failed. */
    public interface Callback {
        void onError();

        void onPurchaseOrder(PurchaseOrderBody purchaseOrderBody);
    }

    /** Goes on with the placed order after its payment page sent the user back through the link. */
    public abstract void handleDeepLink(Uri data, PurchaseOrderFull purchaseOrder);
}
