package f2;

/**
 * Text sizes packed in a long: the unit type in bits 32-39, the value's float bits below.
 */
public final class k_2 {
    /** The unit types: unspecified, sp, em. */
    public static final long[] b = {0L, 0x100000000L, 0x200000000L};

    private k_2() {
    }

    /** The unit type of a packed size; 0 is unspecified. */
    public static long b(long packed) {
        return packed & 0xFF00000000L;
    }
}
