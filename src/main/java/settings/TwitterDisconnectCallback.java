package settings;

import android.app.ProgressDialog;

import com.soltator.settings.ConnectToTwitterActivity;

import f30.a0_2;

import soltator.web.app.R;

/**
 * Mirrors the Facebook flow. Success removes the stored "twitter_user_name" preference before
 * showing the disconnected message.
 */
public final class TwitterDisconnectCallback implements f30.d_2<Void> {
    public final ConnectToTwitterActivity activity;
    public final ProgressDialog dialog;

    public TwitterDisconnectCallback(ConnectToTwitterActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void k(f30.b_2<Void> call, a0_2<Void> response) {
        if (response.a()) {
            int i = ConnectToTwitterActivity.REQUEST_CODE;
            activity.preferences.edit().remove("twitter_user_name").apply();
            // The second call runs only when c() returns non-null.
            if (lm.n_2.d().a.c() != null) {
                lm.n_2.d().a.a();
            }
            activity.showResultMessage(activity.getString(R.string.twitter_disconnected));
            dialog.dismiss();
            activity.finish();
        } else {
            // An unsuccessful response and a Throwable both keep the stored user name, show the
            // error and finish the activity.
            dialog.dismiss();
            ConnectToTwitterActivity connectToTwitterActivity = activity;
            int requestCode = ConnectToTwitterActivity.REQUEST_CODE;
            connectToTwitterActivity.showResultMessage(connectToTwitterActivity.getString(R.string.error_disconnecting_twitter));
            activity.finish();
        }
    }

    @Override
    public final void l(f30.b_2<Void> call, Throwable t) {
        dialog.dismiss();
        ConnectToTwitterActivity connectToTwitterActivity = activity;
        int i = ConnectToTwitterActivity.REQUEST_CODE;
        connectToTwitterActivity.showResultMessage(connectToTwitterActivity.getString(R.string.error_disconnecting_twitter));
        activity.finish();
    }
}
