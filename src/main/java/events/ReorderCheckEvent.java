package events;

/**
 * Carries the outcome of a reorder check: whether inventory is available, and the message to show.
 */
public class ReorderCheckEvent {
    public final boolean inventoryAvailable;
    public final String message;

    public ReorderCheckEvent(boolean inventoryAvailable, String message) {
        this.inventoryAvailable = inventoryAvailable;
        this.message = message;
    }
}
