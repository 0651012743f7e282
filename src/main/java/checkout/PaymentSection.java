package checkout;

import android.content.Context;

/**
 * The payment part of a checkout step, whose link explains card verification (3-D Secure).
 */
public final class PaymentSection {
    public final Context context;

    public PaymentSection(Context context) {
        this.context = context;
    }
}
