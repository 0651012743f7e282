package checkout;

import android.app.AlertDialog;
import android.content.Context;

import com.soltator.CoreApplication;

import app.ui.dialog.ConfirmDialogListener;
import soltator.web.app.R;

/**
 * The check that the user is old enough to buy wine, asked once before the first purchase.
 */
public final class AgeVerification {
    public static final AgeVerification INSTANCE = new AgeVerification();

    private AgeVerification() {
    }

    /** Stands for what waits on the user's answer; the age dialog's button acts on it itself. */
    public interface Callback {
    }

    /**
     * Asks the age question unless the user has answered it before (pref_key_is_age_verified):
     * the confirm button (ConfirmDialogListener kind 6) saves the answer and goes on with callback,
     * cancel leaves it waiting. Returns whether it asked.
     */
    public boolean ask(Context context, Callback callback) {
        if (CoreApplication.instance.getPreferences().getBoolean("pref_key_is_age_verified", false)) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.age_verification_question)
                .setMessage(R.string.age_limit_notice)
                .setPositiveButton(R.string.age_verification_confirm, new ConfirmDialogListener(callback, 6))
                .setNegativeButton(R.string.cancel, null)
                .show();
        return true;
    }
}
