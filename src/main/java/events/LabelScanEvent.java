package events;

/**
 * Posted when a label scan changed; carries its local id.
 */
public class LabelScanEvent {
    public final long scanId;

    public LabelScanEvent(long scanId) {
        this.scanId = scanId;
    }
}
