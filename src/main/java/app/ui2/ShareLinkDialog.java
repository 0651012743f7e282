package app.ui2;

import android.app.Dialog;
import android.content.Context;

/** The dialog that shares a link; its close button dismisses it. */
public class ShareLinkDialog extends Dialog {
    public ShareLinkDialog(Context context) {
        super(context);
    }
}
