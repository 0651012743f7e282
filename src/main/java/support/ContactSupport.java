package support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import soltator.web.app.R;

/**
 * Contact with the app's support: writes an email to the support address, with the given subject
 * when there is one.
 */
public final class ContactSupport {
    private ContactSupport() {
    }

    public static void open(Activity activity, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email_address)));
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
