package app.listeners;

/**
 * Told whether a sign-in credential was saved.
 */
public interface CredentialCallbacks {
    void onSuccess();

    void onFailure();
}
