package com.soltator.activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;

import analytics.Analytics;
import app.core.LoginSession;
import app.support.Analysis;
import app.support.ConnectivityLiveData;
import app.callbacks4.InjectedBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: gives them the app's preferences, the event bus, and the progress
 * dialog they may put up while they wait. Its Hilt base has the activity component inject it
 * before onCreate.
 */
public abstract class BaseActivity extends InjectedBaseActivity {

    /** The app-wide preferences, injected. */
    @Inject
    public SharedPreferences preferences;
    /** The feature switches (tweaks) for this user, injected. */
    @Inject
    public Analysis analysis;
    /** The app-wide event bus. */
    public EventBus eventBus = EventBus.getDefault();
    /** The app's analytics tracker. */
    public Analytics analytics = Analytics.getInstance();
    /** The session's event tracker, injected. */
    public LoginSession tracker;
    /** Runs work on the main thread. */
    public final Handler appHandler = new Handler(Looper.getMainLooper());
    /** The progress dialog a screen shows while it waits, null when there is none. */
    public ProgressDialog progressDialog;
    /** Whether the device has a network, while the screen observes it. */
    public ConnectivityLiveData connectivityLiveData;

    /** Dismisses the progress dialog if one is showing. */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        connectivityLiveData = new ConnectivityLiveData(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
