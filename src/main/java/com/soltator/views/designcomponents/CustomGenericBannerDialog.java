package com.soltator.views.designcomponents;

import android.app.Dialog;
import android.content.Context;

/**
 * A banner shown as a dialog.
 */
public class CustomGenericBannerDialog extends Dialog {

    public CustomGenericBannerDialog(Context context) {
        super(context);
    }

    /** Closes the banner. */
    public static void dismissBanner(CustomGenericBannerDialog banner) {
        banner.dismiss();
    }
}
