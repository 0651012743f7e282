package com.soltator.views.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/progress_bar_fullscreen: a progress spinner over the whole screen.
 */
public final class ProgressBarFullscreenBinding implements ViewBinding {
    public final View rootView;
    /** The overlay itself: the layout's root, shown while something loads. */
    public final View progressBarContainer;

    private ProgressBarFullscreenBinding(View rootView) {
        this.rootView = rootView;
        this.progressBarContainer = rootView;
    }

    public static ProgressBarFullscreenBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ProgressBarFullscreenBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
