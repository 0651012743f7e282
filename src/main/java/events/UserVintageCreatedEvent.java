package events;

/**
 * Posted when a user vintage was created; carries its local id.
 */
public class UserVintageCreatedEvent {
    public final long localId;

    public UserVintageCreatedEvent(long localId) {
        this.localId = localId;
    }
}
