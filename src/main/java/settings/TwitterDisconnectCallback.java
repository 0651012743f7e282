/*
 * Completes a Twitter disconnect request from the connect-to-Twitter screen. A 2xx response
 * removes the stored twitter_user_name preference, calls a() on lm.n_2.d().a when its c() is
 * non-null, and reports success. An error status or a transport failure reports the disconnect
 * error. All three paths dismiss the progress dialog and finish the activity.
 */
package settings;

import android.app.ProgressDialog;

import com.soltator.settings.ConnectToTwitterActivity;

import retrofit2.Response;

import soltator.web.app.R;

public final class TwitterDisconnectCallback implements retrofit2.Callback<Void> {
    public final ConnectToTwitterActivity activity;
    public final ProgressDialog dialog;

    public TwitterDisconnectCallback(ConnectToTwitterActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            // Removed only after the server confirms, so failures leave the stored user name in
            // place.
            activity.preferences.edit().remove("twitter_user_name").apply();
            if (lm.n_2.d().a.c() != null) {
                lm.n_2.d().a.a();
            }
            activity.showResultMessage(activity.getString(R.string.twitter_disconnected));
            dialog.dismiss();
            activity.finish();
        } else {
            dialog.dismiss();
            ConnectToTwitterActivity connectToTwitterActivity = activity;
            connectToTwitterActivity.showResultMessage(connectToTwitterActivity.getString(R.string.error_disconnecting_twitter));
            activity.finish();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Void> call, Throwable t) {
        dialog.dismiss();
        ConnectToTwitterActivity connectToTwitterActivity = activity;
        connectToTwitterActivity.showResultMessage(connectToTwitterActivity.getString(R.string.error_disconnecting_twitter));
        activity.finish();
    }
}
