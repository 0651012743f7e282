package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame layout that takes the height of its content even when its parent offers more (a
 * bottom sheet's root, for example).
 */
public class WrapContentFrameLayout extends FrameLayout {

    public WrapContentFrameLayout(Context context) {
        super(context);
    }

    public WrapContentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
