package com.soltator.activities;

import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * Base of the screens that show one wine (vintage) with its sections.
 */
public abstract class BaseVintageActivity extends BaseActivity {
    /** The vintage the screen shows. */
    public Vintage vintage;
}
