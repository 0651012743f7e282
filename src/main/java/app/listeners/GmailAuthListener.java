package app.listeners;

/**
 * Told when signing in to Google for the contacts failed.
 */
public interface GmailAuthListener {
    void onGmailAuthFailed();
}
