package events;

/**
 * Posted when the scan of a user vintage was submitted; carries the user vintage's local id.
 */
public class VintageScanSubmittedEvent {
    public final long localId;

    public VintageScanSubmittedEvent(long localId) {
        this.localId = localId;
    }
}
