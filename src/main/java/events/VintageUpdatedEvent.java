package events;

/**
 * Posted when something of a vintage changed locally (e.g. the user's review of it).
 */
public class VintageUpdatedEvent {
    public final Long vintageId;

    public VintageUpdatedEvent(Long vintageId) {
        this.vintageId = vintageId;
    }
}
