package lm;

/**
 * STAND-IN for Twitter Kit's core object (com.twitter.sdk.android:twitter-core, which no registry
 * serves): d() is the one instance; its session manager a holds the active Twitter session in
 * memory (c() gives it, null when none; a() clears it; a test sets one with setActiveSession, as a
 * sign-in would).
 */
public final class n_2 {
    private static final n_2 INSTANCE = new n_2();

    public final Sessions a = new Sessions();

    private n_2() {
    }

    public static n_2 d() {
        return INSTANCE;
    }

    /** The Twitter sessions the app holds. */
    public static final class Sessions {
        private Object active;

        public Object c() {
            return active;
        }

        public void setActiveSession(Object session) {
            active = session;
        }

        public void a() {
            active = null;
        }
    }
}
