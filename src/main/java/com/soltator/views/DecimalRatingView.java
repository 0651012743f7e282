package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Picks a rating from 0.1 to 5.0 in steps of a tenth by sliding; 0 means not rated yet.
 */
public class DecimalRatingView extends AppCompatSeekBar {
    public DecimalRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(50);
    }

    public float getRating() {
        return getProgress() / 10f;
    }

    public void setRating(float rating) {
        setProgress(Math.round(rating * 10));
    }
}
