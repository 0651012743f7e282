package app.compat;

/**
 * Notification text limit: longer texts are cut to the first 5120 characters.
 */
public final class q_2 {
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }
}
