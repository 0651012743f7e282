package events;

/**
 * Posted when the server rejected the email sign-in of a given user.
 */
public class EmailLoginFailedForUserEvent {
    public final String username;

    public EmailLoginFailedForUserEvent(String username) {
        this.username = username;
    }
}
