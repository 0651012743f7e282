package session;

import java.util.UUID;

/**
 * The shopping session of this run of the app: one id from start to exit, sent with the bottles
 * put into carts.
 */
public final class SessionStore {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private SessionStore() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
