package social;

/**
 * A screen that starts a Google sign-in through {@link app.support.GoogleSignInHelper} and takes
 * its outcome.
 */
public interface SocialLoginListener {

    /**
     * The Google account's access token and e-mail address; both are null when the sign-in failed
     * or gave no token.
     */
    void onGoogleAccountReceived(String token, String email);

    /** Records that the first-run onboarding is over. */
    void markOnboardingDone();
}
