package app.events;

import com.soltator.jsonModels.PurchaseOrderBody;

/**
 * Posted when a Google Pay payment was confirmed: carries the checkout id and the order body to
 * submit.
 */
public class PurchaseOrderEvent {
    /**
     * The checkout id; null when there is none.
     */
    public final Long orderId;
    public final PurchaseOrderBody body;

    public PurchaseOrderEvent(Long orderId, PurchaseOrderBody body) {
        this.orderId = orderId;
        this.body = body;
    }
}
