/*
 * Payment option callback for the review screen. An error is only logged, while a built order body
 * is stored as the activity's pendingBody and then sent through checkPriceAndSubmit in its
 * non-Google Pay mode.
 */
package app.checkout;

import android.util.Log;

import com.soltator.jsonModels.PurchaseOrderBody;

import payment.PaymentOption;

public final class PaymentOrderListener implements PaymentOption.Callback {
    public final OrderSummaryActivity2 activity;

    public PaymentOrderListener(OrderSummaryActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        Log.e("OrderSummaryActivity", "onError");
    }

    @Override
    public final void onPurchaseOrder(PurchaseOrderBody purchaseOrderBody) {
        OrderSummaryActivity2 activity = this.activity;
        activity.pendingBody = purchaseOrderBody;
        activity.checkPriceAndSubmit(activity.cart.id, purchaseOrderBody, false);
    }
}
