package com.soltator.activities;

import android.app.ProgressDialog;
import android.view.View;

import com.soltator.CoreApplication;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Base of the sign-in, search and price screens: a modal progress dialog while they wait, an
 * error message, and the Facebook profile once a Facebook login has loaded it.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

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
