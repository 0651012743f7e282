package com.soltator.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour of the rating sheet, set on it in its layout.
 */
public class LockableBottomSheetBehaviour<V extends View> extends BottomSheetBehavior<V> {
    public LockableBottomSheetBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
