package app.support;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * The date format dates are shown in, the Facebook read permissions the sign-in asks for, and
 * the soft keyboard shown or hidden around text input.
 */
public final class DateFormats {

    /** A date as the screens show it: the locale's medium date ("Mar 5, 2024"). */
    public static final SimpleDateFormat DISPLAY_FORMAT = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM);

    /** The Facebook read permissions a login asks for: the profile fields and the e-mail address. */
    public static final String[] READ_PERMISSIONS = {"public_profile", "email"};

    private DateFormats() {
    }

    /** Hides the soft keyboard from the activity's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** Hides the soft keyboard that the view's window shows. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the soft keyboard for the focused input. */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
