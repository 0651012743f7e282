package com.soltator.settings;

import com.soltator.activities.BaseActivity;

/**
 * Base of the settings screens.
 */
public abstract class BaseSettingsActivity extends BaseActivity {
}
