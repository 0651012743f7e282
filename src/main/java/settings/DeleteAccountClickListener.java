/*
 * One dialog click handler shared by two buttons of the delete-account flow, chosen by the index
 * given at construction: index 0 closes the activity, and any other index moves the activity to
 * the CONFIRM state.
 */
package settings;

import android.app.Activity;
import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final DeleteAccountActivity activity;
    public final int buttonIndex;

    public DeleteAccountClickListener(DeleteAccountActivity activity, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored; buttonIndex alone decides.
        switch (buttonIndex) {
            case 0: {
                Activity activity = this.activity;
                activity.finish();
                return;
            }
            default: {
                DeleteAccountActivity deleteAccountActivity = this.activity;
                deleteAccountActivity.updateState(DeleteAccountActivity.DeleteAccountState.CONFIRM, null);
            }
        }
    }
}
