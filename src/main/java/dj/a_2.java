package dj;

/**
 * A request for an activity task, built from its options.
 */
public final class a_2 {
    public final a_3 a;

    public a_2(a_3 options) {
        this.a = options;
    }

    /** The options of a request: the task's name. */
    public static final class a_3 {
        public final String a;

        public a_3(String name) {
            this.a = name;
        }
    }
}
