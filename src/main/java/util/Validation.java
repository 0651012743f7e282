package util;

/**
 * Argument checks.
 */
public final class Validation {

    private Validation() {
    }

    /** Returns value, or throws a NullPointerException with message when it is null. */
    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
