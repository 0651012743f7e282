package com.soltator.marketsection.dialogfragments;

/**
 * The dialog that asks whether to cancel an order: the order screens answer it through
 * {@link CancelOrderListener}.
 */
public class OrderHistoryCancelOrderDialogFragment {

    /**
     * Cancels the order the user confirmed.
     */
    public interface CancelOrderListener {
        void cancelPurchaseOrder(String id);
    }
}
