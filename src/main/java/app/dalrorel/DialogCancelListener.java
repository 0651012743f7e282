package app.dalrorel;

import android.content.DialogInterface;

/**
 * The cancel button of a confirmation dialog: it cancels the dialog, leaving everything as it was.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
