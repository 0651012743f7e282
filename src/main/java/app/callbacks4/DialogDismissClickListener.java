package app.callbacks4;

import android.content.DialogInterface;

/**
 * Every kind and every button just dismisses the dialog; kind does not change behaviour.
 */
public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissClickListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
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
