package events;

/**
 * Posted when the user picked a bottle quantity for a user vintage.
 */
public class QuantityPickedEvent {
    public final int quantity;
    public final long userVintageId;
    public final String source;

    public QuantityPickedEvent(int quantity, long userVintageId, String source) {
        this.quantity = quantity;
        this.userVintageId = userVintageId;
        this.source = source;
    }
}
