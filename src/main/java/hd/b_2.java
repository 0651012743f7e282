package hd;

import v0.k_2;

/**
 * Layout geometry helpers.
 */
public final class b_2 {

    private b_2() {
    }

    /** Packs x and y into an offset (see w0.c_2). */
    public static long j(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** The root of the coordinator's tree. */
    public static k_2.Coordinator L(k_2.Coordinator coordinator) {
        k_2.Coordinator root = coordinator;
        while (root.parent != null) {
            root = root.parent;
        }
        return root;
    }
}
