package events;

/**
 * Posted when a Google sign-in succeeded and the user is stored. A social sign-in's success: the
 * screens that read {@link SocialSignInSuccessEvent} (the product tour) get it too.
 */
public class GoogleLoginSuccessEvent extends SocialSignInSuccessEvent {
    /**
     * The access token of the refreshed login that the sign-in went through.
     */
    public final String response;

    public GoogleLoginSuccessEvent(String response) {
        this.response = response;
    }
}
