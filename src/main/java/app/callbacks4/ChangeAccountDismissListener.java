/*
 * Reports a dialog dismissal to ChangeAccountActivity by calling onChangeAccountDialogDismissed.
 * The DialogInterface argument is ignored, so the listener behaves the same on any dialog it is
 * attached to.
 */
package app.callbacks4;

import android.content.DialogInterface;

public final class ChangeAccountDismissListener implements DialogInterface.OnDismissListener {
    public final ChangeAccountActivity activity;

    public ChangeAccountDismissListener(ChangeAccountActivity changeAccountActivity) {
        this.activity = changeAccountActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.onChangeAccountDialogDismissed();
    }
}
