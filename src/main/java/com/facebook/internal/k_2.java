package com.facebook.internal;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener of the app's views; a tells which call site made it. Kind 1: a seek bar that
 * only shows a value takes every touch, so the user cannot drag it.
 */
public final class k_2 implements View.OnTouchListener {
    public final int a;

    public k_2(int kind) {
        this.a = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return a == 1;
    }
}
