package app.payment;

import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.jsonModels.PurchaseOrderBody;

/**
 * A checkout being paid: the order body that will be submitted.
 */
public class CheckoutPresenter {
    public final PurchaseOrderBody orderBody = new PurchaseOrderBody();

    /** Puts the payer's e-mail address and addresses from a wallet's payment data into body. */
    public void applyPaymentMethod(GooglePaymentMethod method, PurchaseOrderBody body) {
        method.applyTo(body);
    }
}
