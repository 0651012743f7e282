package orders;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps a list of orders in step with changed orders, notes which vintage each item shows, and
 * records the creation time of the user's latest order (as the order confirmation does).
 */
public final class PurchaseOrderHelper {

    /** The user's orders as last loaded, for the order screens opened later. */
    public static final List<PurchaseOrder> savedPurchaseOrders = new ArrayList<>();

    private PurchaseOrderHelper() {
    }

    /** Hears that an order's wines are kept. */
    public interface Callback {
    }

    /** The vintages of the order's items, in item order. */
    public static List<VintageBackend> convert(PurchaseOrder order) {
        List<VintageBackend> vintages = new ArrayList<>();
        if (order.items != null) {
            for (PurchaseItem item : order.items) {
                if (item.vintage != null) {
                    vintages.add(item.vintage);
                }
            }
        }
        return vintages;
    }

    /** Keeps the orders as the user's last loaded ones. */
    public static synchronized void savePurchaseOrders(List<PurchaseOrder> orders) {
        savedPurchaseOrders.clear();
        savedPurchaseOrders.addAll(orders);
    }

    /**
     * Records when the order was placed as the latest order's time; an order without a date
     * changes nothing.
     */
    public static void setLatestPurchaseOrder(PurchaseOrder order) {
        if (order.created_at != null) {
            CoreApplication.instance.getPreferences().edit().putLong("LAST_ORDER_CREATED_AT_IN_MILLIS", order.created_at.getTime()).apply();
        }
    }

    /** Puts order in place of the listed order with its id; its position, or -1 when none has it. */
    public static int replacePurchaseOrder(List<PurchaseOrder> orders, PurchaseOrder order) {
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).id != null && orders.get(i).id.equals(order.id)) {
                orders.set(i, order);
                return i;
            }
        }
        return -1;
    }

    /** By order id, the vintage id of each item position that has a vintage. */
    public static HashMap<String, HashMap<Integer, Long>> getVintageIds(List<PurchaseOrder> orders) {
        HashMap<String, HashMap<Integer, Long>> vintages = new HashMap<>();
        for (PurchaseOrder order : orders) {
            if (order.items == null) {
                continue;
            }
            HashMap<Integer, Long> positions = new HashMap<>();
            for (int i = 0; i < order.items.size(); i++) {
                PurchaseItem item = order.items.get(i);
                if (item.vintage != null) {
                    positions.put(i, item.vintage.getId());
                }
            }
            if (!positions.isEmpty()) {
                vintages.put(order.id, positions);
            }
        }
        return vintages;
    }
}
