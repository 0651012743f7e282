package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button over a slowly panning picture (a Ken Burns effect), redrawn frame by frame by whoever
 * drives the animation.
 */
public class KenBurnsButton extends AppCompatButton {

    public KenBurnsButton(Context context) {
        super(context);
    }

    public KenBurnsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
