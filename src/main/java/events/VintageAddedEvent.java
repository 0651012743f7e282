package events;

/**
 * Posted when a vintage's details have been loaded.
 */
public class VintageAddedEvent {
    public final long vintageId;

    public VintageAddedEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
