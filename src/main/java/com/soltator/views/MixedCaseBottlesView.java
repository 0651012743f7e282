package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bottles of a mixed case (a club box).
 */
public class MixedCaseBottlesView extends View {

    /** How many bottles a case holds. */
    public enum BottleQuantity {
        SIX,
        TWELVE
    }

    public MixedCaseBottlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
