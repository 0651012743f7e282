package w0;

/**
 * A 2D offset packed in a long: x's float bits high, y's low.
 */
public final class c_2 {
    public final long a;

    public c_2(long packed) {
        this.a = packed;
    }

    public static float c(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float d(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    /** The sum of two offsets. */
    public static long f(long first, long second) {
        return hd.b_2.j(c(first) + c(second), d(first) + d(second));
    }
}
