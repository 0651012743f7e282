package com.soltator.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.facebook.login.LoginManager;
import com.soltator.CoreApplication;

import org.greenrobot.eventbus.EventBusException;
import org.json.JSONObject;

import java.util.Arrays;

import app.di.DependencyInjectionExtensionsKt;
import app.support.AppConfig;
import app.support.DateFormats;
import go.LoginSessionProvider;

import soltator.web.app.R;

/**
 * Base of the sign-in, search and price screens: a modal progress dialog while they wait, an
 * error message, and the Facebook profile once a Facebook login has loaded it. A screen with
 * event bus subscriber methods gets the bus's events from its creation to its destruction.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    /** The remote settings, tweak overrides first. */
    public AppConfig remoteConfig;

    /**
     * Starts a Facebook login for this screen; a Facebook SDK that can't log in here reports a
     * failed login with no profile to {@link #onFacebookUserLoaded}.
     */
    public class FacebookLoginThread extends Thread {
        @Override
        public void run() {
            runOnUiThread(() -> {
                try {
                    LoginManager.getInstance().logInWithReadPermissions(BaseFragmentActivity.this,
                            Arrays.asList(DateFormats.READ_PERMISSIONS));
                } catch (RuntimeException e) {
                    onFacebookUserLoaded(null, false);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tracker = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.getInstance(),
                LoginSessionProvider.class).getLoginSession();
        remoteConfig = AppConfig.getInstance();
        super.onCreate(savedInstanceState);
        if (!eventBus.isRegistered(this)) {
            try {
                eventBus.register(this);
            } catch (EventBusException noSubscriberMethods) {
                // the screen takes no events
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    /** Shows ("please wait") or hides the progress dialog; a cancelable one can be dismissed with back. */
    public void showProgress(boolean show, boolean cancelable) {
        if (!show) {
            hideProgressDialog();
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /** Hides the progress dialog and shows the message. */
    public void showErrorMessage(String message) {
        hideProgressDialog();
        CoreApplication.showToast(this, message);
    }

    /**
     * Called with the Facebook profile (null when none was loaded) after a Facebook login; screens
     * that sign in with Facebook override it.
     */
    public void onFacebookUserLoaded(JSONObject userInfo, boolean success) {
    }

    /**
     * Called with the user's Facebook friends (null when they could not be loaded); screens that
     * ask for them override it.
     */
    public void onFriendsResult(JSONObject result, boolean error) {
    }

    /** Lays the screen's views out again, e.g. after a configuration change. */
    public void refreshViews() {
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.requestLayout();
        }
    }
}
