package app.support;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.soltator.CoreApplication;

/**
 * Tells the user that something went wrong: a dialog with the message and an OK button over a
 * running activity, a toast otherwise (no activity, or one that is finishing).
 */
public final class CartErrorNotifier {

    private CartErrorNotifier() {
    }

    public static void show(Context context, int messageResId) {
        if (context == null) {
            CoreApplication.showToast(messageResId);
            return;
        }
        show(context, context.getString(messageResId));
    }

    public static void show(Context context, String message) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            CoreApplication.showToast(context, message);
        }
    }
}
