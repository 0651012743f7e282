package android.support.v4.media;

/**
 * Starts SQL statements that are built up piece by piece.
 */
public final class SqlTextHelper {

    private SqlTextHelper() {
    }

    /** Returns a builder holding the statement's first words. */
    public static StringBuilder begin(String start) {
        return new StringBuilder(start);
    }
}
