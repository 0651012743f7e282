/*
 * Click listener that closes the dialog whichever button was pressed. Kind 2 calls cancel, which
 * for a standard dialog also fires its cancel listener, while kinds 0, 1, 3 and 4 and any other
 * value call dismiss.
 */
package app.ui.dialog;

import android.content.DialogInterface;



public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissDialogListener(int type) {
        kind = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.cancel();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
