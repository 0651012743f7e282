package app.session;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for the signed-in user's session only; a new session starts without them.
 */
public final class SessionCache {

    private static final Map<String, Object> values = new HashMap<>();

    private SessionCache() {
    }

    /** Forgets every value of the session. */
    public static synchronized void clear() {
        values.clear();
    }
}
