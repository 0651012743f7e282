package events;

/**
 * Posted when a sign-in with email and password succeeded and the user is stored. After an app-token
 * refresh it carries that refresh's access and refresh tokens; otherwise both are null.
 */
public class EmailLoginSuccessEvent {
    public final String externalAccessToken;
    public final String internalAccessToken;

    public EmailLoginSuccessEvent() {
        this(null, null);
    }

    public EmailLoginSuccessEvent(String externalAccessToken, String internalAccessToken) {
        this.externalAccessToken = externalAccessToken;
        this.internalAccessToken = internalAccessToken;
    }
}
