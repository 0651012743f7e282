package app.session;

/**
 * The current session of the signed-in user: when it started.
 */
public final class SessionTracker {

    private static SessionTracker instance;

    /** When the session started (System.currentTimeMillis), 0 before it does. */
    public long startedAt;

    public static synchronized SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    /** Starts a new session now. */
    public void start() {
        startedAt = System.currentTimeMillis();
    }
}
