package enumsupport;

/**
 * Compares constants kept as ints.
 */
public final class EnumCompare {
    private EnumCompare() {
    }

    /** Whether the two constants are the same. */
    public static boolean isSame(int a, int b) {
        return a == b;
    }
}
