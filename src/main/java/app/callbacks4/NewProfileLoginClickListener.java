/*
 * Dialog button handler that starts a login with a captured email and password. It tracks the
 * login button, shows a progress dialog, stores the credentials on the activity and calls
 * loginAsync. The login result is not handled in this method. The progress dialog reference stays
 * in the activity's progressDialog field.
 */
package app.callbacks4;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.auth.LoginHelper;

import com.soltator.activities.NewProfileActivity;

import analytics.Analytics;

import soltator.web.app.R;

public final class NewProfileLoginClickListener implements DialogInterface.OnClickListener {
    public final NewProfileActivity activity;
    public final String email;
    public final String password;

    public NewProfileLoginClickListener(NewProfileActivity newProfileActivity, String email, String password) {
        this.activity = newProfileActivity;
        this.email = email;
        this.password = password;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        NewProfileActivity newProfileActivity = this.activity;
        String email = this.email;
        String password = this.password;
        newProfileActivity.tracker.track(Analytics.AnalyticsEvent.NEW_PROFILE_BUTTON_LOGIN);
        newProfileActivity.progressDialog = new ProgressDialog(newProfileActivity);
        newProfileActivity.progressDialog.setTitle(newProfileActivity.getResources().getString(R.string.signing_in_txt));
        newProfileActivity.progressDialog.setMessage(newProfileActivity.getResources().getString(R.string.please_wait));
        newProfileActivity.progressDialog.setIndeterminate(false);
        // Not cancelable, so the user cannot back out of the dialog while the asynchronous login
        // runs.
        newProfileActivity.progressDialog.setCancelable(false);
        newProfileActivity.progressDialog.show();
        // The credentials are stored on the activity before loginAsync starts, so they are already
        // set when that call begins.
        newProfileActivity.loginEmail = email;
        newProfileActivity.loginPassword = password;
        LoginHelper.loginAsync(email, password, true, newProfileActivity.tracker);
    }
}
