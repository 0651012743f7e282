package events;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks to put the items of a past order into the cart again: the items still available, and the
 * vintages that are not.
 */
public class ReorderItemsEvent {
    public final List<ReorderItem> availableItems;
    /**
     * Ids of the vintages that can't be ordered again; passed on to the cart screen as they are.
     */
    public final ArrayList<Long> unavailableVintages;

    public ReorderItemsEvent(List<ReorderItem> availableItems, ArrayList<Long> unavailableVintages) {
        this.availableItems = availableItems;
        this.unavailableVintages = unavailableVintages;
    }

    /**
     * One item to add to the cart: the vintage, the number of bottles, the price and the price
     * the user saw.
     */
    public static class ReorderItem {
        public final long vintageId;
        public final int bottleCount;
        public final long priceId;
        public final double expectedPrice;

        public ReorderItem(long vintageId, int bottleCount, long priceId, double expectedPrice) {
            this.vintageId = vintageId;
            this.bottleCount = bottleCount;
            this.priceId = priceId;
            this.expectedPrice = expectedPrice;
        }
    }
}
