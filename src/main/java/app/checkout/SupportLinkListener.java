package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import listeners.OnTextClickListener;
import soltator.web.app.R;

/**
 * The support link under a placed order: writes an email to the app's support address.
 */
public final class SupportLinkListener implements OnTextClickListener {
    public final Activity activity;

    public SupportLinkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email_address)));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
