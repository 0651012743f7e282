package com.soltator.activities;

import android.view.View;

/**
 * A list of wines found, with one action button for what to do with them.
 */
public class WineListResultActivity extends BaseActivity {
    /** The screen's action button. */
    public View actionButton;
}
