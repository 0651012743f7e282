package com.soltator.views;

import android.view.View;

/**
 * A clickable text span; its listener hears the click on the view that holds the text.
 */
public final class ClickSpan {

    public interface OnClickListener {
        void onClick(View view);
    }
}
