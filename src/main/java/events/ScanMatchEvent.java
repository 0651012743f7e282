package events;

/**
 * Posted when the match status of a scanned user vintage changed.
 */
public class ScanMatchEvent {
    public final long localId;
    /**
     * Whether the match is complete.
     */
    public final boolean completed;

    public ScanMatchEvent(long localId, boolean completed) {
        this.localId = localId;
        this.completed = completed;
    }
}
