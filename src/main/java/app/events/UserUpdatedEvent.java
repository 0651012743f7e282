package app.events;

/**
 * Posted when the signed-in user's data was updated on the server.
 */
public class UserUpdatedEvent {
    /**
     * What the update returned; null, as none of the posters passes one.
     */
    public final String response;

    public UserUpdatedEvent() {
        this.response = null;
    }
}
