package types;

/**
 * Helpers for row and state types kept as 1-based int constants, where 0 stands for no type.
 */
public final class RegionRowType {
    private RegionRowType() {
    }

    /** The 0-based position of a 1-based type: 1 gives 0, 2 gives 1. */
    public static int ordinal(int type) {
        return type - 1;
    }

    /** Whether the type is the expected one. */
    public static boolean matches(int expected, int type) {
        return expected == type;
    }
}
