package uv;

import java.io.Serializable;

/**
 * The outcome of a call that may fail; a failure is held as a_2.
 */
public final class j_2 {

    private j_2() {
    }

    /** A failed outcome carrying its exception. */
    public static final class a_2 implements Serializable {
        public final Throwable a;

        public a_2(Throwable exception) {
            this.a = exception;
        }
    }
}
