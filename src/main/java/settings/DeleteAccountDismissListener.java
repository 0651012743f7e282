/*
 * Finishes the delete-account activity whenever its dialog is dismissed, whatever the cause, so
 * the screen does not stay open without it.
 */
package settings;

import android.app.Activity;
import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

public final class DeleteAccountDismissListener implements DialogInterface.OnDismissListener {
    public final DeleteAccountActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Activity activity = this.activity;
        activity.finish();
    }

    public DeleteAccountDismissListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }
}
