package com.soltator.activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.CoreApplication;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: gives them the app's preferences, the event bus, and the progress
 * dialog they may put up while they wait.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The app-wide preferences. */
    public SharedPreferences preferences;
    /** The app-wide event bus. */
    public EventBus eventBus = EventBus.getDefault();
    /** The app's analytics tracker. */
    public Analytics analytics = Analytics.getInstance();
    /** The progress dialog a screen shows while it waits, null when there is none. */
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = CoreApplication.getInstance().getPreferences();
        super.onCreate(savedInstanceState);
    }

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
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
