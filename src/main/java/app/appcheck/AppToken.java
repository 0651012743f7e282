package app.appcheck;

/**
 * An app check token as the app hands it on: only its text is common to every kind.
 */
public abstract class AppToken {
    public abstract String getToken();
}
