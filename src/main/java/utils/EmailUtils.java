package utils;

import android.util.Patterns;

/**
 * Local checks of email addresses typed by the user.
 */
public final class EmailUtils {

    private EmailUtils() {
    }

    /** Whether the text has the form of an email address (nothing is asked of the backend). */
    public static boolean isStringEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }
}
