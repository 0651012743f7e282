package events;

/**
 * Posted when a purchase order changed, so the screen showing it rebinds it.
 */
public class OrderRefreshEvent {
    public final String purchaseId;

    public OrderRefreshEvent(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
