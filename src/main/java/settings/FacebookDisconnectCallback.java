/*
 * Completes a Facebook disconnect request from the connect-to-Facebook screen. A 2xx response
 * clears the stored Facebook session from the activity's preferences and reports success. An error
 * status or a transport failure reports the disconnect error. All three paths dismiss the progress
 * dialog and finish the activity.
 */
package settings;

import android.app.ProgressDialog;

import com.soltator.settings.ConnectToFacebookActivity;

import retrofit2.Response;

import soltator.web.app.R;

import facebook.FacebookSessionHelper;

public final class FacebookDisconnectCallback implements retrofit2.Callback<Void> {
    public final ConnectToFacebookActivity activity;
    public final ProgressDialog dialog;

    public FacebookDisconnectCallback(ConnectToFacebookActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            // The session is cleared only after the server confirms, so a failed request leaves
            // the local session in place.
            FacebookSessionHelper.clearSession(activity.preferences);
            activity.showResultMessage(activity.getString(R.string.facebook_disconnected));
            dialog.dismiss();
            activity.finish();
        } else {
            dialog.dismiss();
            ConnectToFacebookActivity connectToFacebookActivity = activity;
            connectToFacebookActivity.showResultMessage(connectToFacebookActivity.getString(R.string.error_disconnecting_facebook));
            activity.finish();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Void> call, Throwable t) {
        dialog.dismiss();
        ConnectToFacebookActivity connectToFacebookActivity = activity;
        connectToFacebookActivity.showResultMessage(connectToFacebookActivity.getString(R.string.error_disconnecting_facebook));
        activity.finish();
    }
}
