package events;

/**
 * Posted when a Google sign-in succeeded and the user is stored.
 */
public class GoogleLoginSuccessEvent {
    /**
     * The access token of the refreshed login that the sign-in went through.
     */
    public final String response;

    public GoogleLoginSuccessEvent(String response) {
        this.response = response;
    }
}
