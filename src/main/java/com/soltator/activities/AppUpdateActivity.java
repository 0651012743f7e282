package com.soltator.activities;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Offers the app's update from the store, when the store has one.
 */
public class AppUpdateActivity extends BaseActivity {
    /** The store's update service. */
    public AppUpdateManager updateManager;
}
