/*
 * Maps a float percentage onto the horizontal bar's fixed 0–100 integer progress scale.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal bar filled to a percentage (0 to 100). */
public class PercentageProgressView extends ProgressBar {

    public PercentageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setPercentage(float percentage) {
        // Clamps before rounding: 130.4 shows 100, -3 shows 0, 42.6 shows 43.
        setProgress(Math.round(Math.max(0f, Math.min(100f, percentage))));
    }
}
