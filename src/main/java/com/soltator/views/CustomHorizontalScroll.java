/*
 * Both touch hooks check one flag. While it is set, the scroll view never sees the touch, so a
 * drag cannot scroll the row. Clearing the flag brings back the normal handling at once.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A horizontally scrolling row that can be kept from scrolling by touch.
 */
public class CustomHorizontalScroll extends HorizontalScrollView {
    private boolean disabled;

    public CustomHorizontalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableStatus(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips the superclass call entirely while disabled.
        return !disabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disabled && super.onTouchEvent(ev);
    }
}
