package dialogs;

import android.content.DialogInterface;

import app.checkout.OrderSummaryActivity2;
import checkout.CheckoutUtils;

/**
 * Hears a dialog close; kind picks the screen (1: the order summary's feedback dialog, after which
 * the user is leaving the checkout).
 */
public final class DialogListener implements DialogInterface.OnDismissListener {
    public final Object host;
    public final int kind;

    public DialogListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        OrderSummaryActivity2 activity = (OrderSummaryActivity2) host;
        CheckoutUtils.trackExit("Review order", "Feedback dialog", activity.cart);
    }
}
