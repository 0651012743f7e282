package com.soltator.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll container of the review actions (review_actions in layout/fragment_decimal_review).
 */
public class StickyNestedScrollView extends NestedScrollView {

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
