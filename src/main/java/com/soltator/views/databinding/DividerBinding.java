/*
 * Wraps the divider layout's single root view. bind is the only way to create it, and getRoot
 * returns that same view.
 */
package com.soltator.views.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the divider layout: a single view.
 */
public final class DividerBinding implements ViewBinding {
    public final View rootView;

    private DividerBinding(View rootView) {
        this.rootView = rootView;
    }

    public static DividerBinding bind(View view) {
        // A null view fails here with a NullPointerException naming rootView, before a binding is
        // built around null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new DividerBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
