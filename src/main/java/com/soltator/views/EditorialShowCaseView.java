package com.soltator.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An editorial showcase card; tapping one of its entries opens the entry's link.
 */
public class EditorialShowCaseView extends FrameLayout {

    public EditorialShowCaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens url, the link of the entry tapped (clicked) on the showcase. */
    public static void openLink(EditorialShowCaseView showCase, String url, View clicked) {
        showCase.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
