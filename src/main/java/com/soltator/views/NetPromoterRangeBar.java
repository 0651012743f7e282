package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recommendation survey's scale, whose listener hears the index chosen on it.
 */
public class NetPromoterRangeBar extends View {

    /** Told the index the user moved the scale to. */
    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(NetPromoterRangeBar rangeBar, int index);
    }

    public NetPromoterRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
