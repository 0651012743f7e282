package events;

/**
 * Posted when a Facebook sign-in succeeded and the user is stored. A social sign-in's success: the
 * screens that read {@link SocialSignInSuccessEvent} (the product tour) get it too.
 */
public class FacebookLoginSuccessEvent extends SocialSignInSuccessEvent {
    /**
     * The access token of the app-token refresh the sign-in started with; null when there was none.
     */
    public final String response;

    public FacebookLoginSuccessEvent() {
        this(null);
    }

    public FacebookLoginSuccessEvent(String response) {
        this.response = response;
    }
}
