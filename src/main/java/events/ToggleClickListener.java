package events;

/**
 * Posted when a user vintage has got its server id; carries its local id.
 */
public class ToggleClickListener {
    public final long localId;

    public ToggleClickListener(long localId) {
        this.localId = localId;
    }
}
