/*
 * Click handler that closes the dialog it belongs to. The kind 0 branch and the default branch
 * both call dismiss(), so every kind value gives the same result, and the button index is ignored.
 */
package app.callbacks4;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
