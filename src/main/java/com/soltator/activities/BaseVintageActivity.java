package com.soltator.activities;

/**
 * Base of the screens that show one wine (vintage) with its sections.
 */
public abstract class BaseVintageActivity extends BaseActivity {
}
