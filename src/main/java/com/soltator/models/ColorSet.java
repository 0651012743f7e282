/*
 * Each of the four palettes names three colour resources: bold, 70% light and bright. The public
 * final fields hold resource ids rather than colour values, so they must be resolved through the
 * app's resources before drawing.
 */
package com.soltator.models;

import soltator.web.app.R;

/**
 * A palette of the taste profile: its bold, 70% light and bright colour resources.
 */
public enum ColorSet {
    GRAPEVINE(R.color.grapevine_bold, R.color.grapevine_light_70, R.color.grapevine_bright),
    GOLDEN(R.color.golden_bold, R.color.golden_light_70, R.color.golden_bright),
    CASH(R.color.cash_bold, R.color.cash_light_70, R.color.cash_bright),
    CORK(R.color.cork_bold, R.color.cork_light_70, R.color.cork_bright);

    public final int bold;
    public final int light_70;
    public final int bright;

    ColorSet(int bold, int light_70, int bright) {
        this.bold = bold;
        this.light_70 = light_70;
        this.bright = bright;
    }
}
