package orders;

import com.soltator.jsonModels.Status;

/**
 * Which orders show their wines to buy again.
 */
public final class OrderStatusChecker {

    private OrderStatusChecker() {
    }

    /** A placed order (one with an id, not cancelled) shows its wines, so their vintages are loaded. */
    public static boolean shouldLoadVintages(Status status, String orderId) {
        return orderId != null && status != Status.Cancelled;
    }
}
