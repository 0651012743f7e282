package utils;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;

/**
 * Offers the email addresses known to the device (Google Credentials hint picker) for a sign-up
 * field.
 */
public final class HintRequestHelper {

    private static final HintRequestHelper INSTANCE = new HintRequestHelper();

    private HintRequestHelper() {
    }

    public static HintRequestHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The picker of the device's email addresses, or null when there is no activity or Play
     * services can't give one.
     */
    public PendingIntent getHintIntent(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            HintRequest request = new HintRequest.Builder().setEmailAddressIdentifierSupported(true).build();
            return Credentials.getClient(activity).getHintPickerIntent(request);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
