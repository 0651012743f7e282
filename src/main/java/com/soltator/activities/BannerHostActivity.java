package com.soltator.activities;

/**
 * Base of the screens that show an in-app banner and act on its buttons.
 */
public abstract class BannerHostActivity extends BaseActivity {
}
