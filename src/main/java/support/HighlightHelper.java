package support;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a wine highlight's explanation over the screen.
 */
public final class HighlightHelper {

    private HighlightHelper() {
    }

    /** A highlight: its title and the text explaining it. */
    public static final class Highlight {
        public final String title;
        public final String message;

        public Highlight(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    public static void showHighlight(Activity activity, Highlight highlight) {
        new AlertDialog.Builder(activity)
                .setTitle(highlight.title)
                .setMessage(highlight.message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
