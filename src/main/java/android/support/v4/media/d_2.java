package android.support.v4.media;

/**
 * String building helper: a builder that starts with the given text.
 */
public final class d_2 {

    private d_2() {
    }

    public static StringBuilder g(String text) {
        return new StringBuilder(text);
    }

    /** The two texts joined. */
    public static String e(String prefix, String text) {
        return prefix + text;
    }
}
