package app.support;

import android.os.Bundle;

/**
 * Counts a social sign-in attempt in the app's analytics; the account and token are not sent.
 */
public final class FacebookLoginTracker {

    /** Sends a "Social sign in" event with the extra properties, if any. */
    public static void track(String account, String token, Bundle extras) {
        AppConfig.getInstance().logEvent("Social sign in", extras != null ? extras : new Bundle());
    }
}
