package com.soltator.activities;

/**
 * Base of the screens shown as a popup over the app: leaving one with back dismisses it, which
 * {@link #onDismissed()} is told of before it closes.
 */
public abstract class PopupBaseActivity extends BaseActivity {

    /** Called when the user dismisses the popup, before it closes. */
    public void onDismissed() {
    }

    @Override
    public void onBackPressed() {
        onDismissed();
        super.onBackPressed();
    }
}
