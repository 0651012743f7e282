package facebook;

import android.content.SharedPreferences;

import com.facebook.login.LoginManager;

/**
 * The Facebook account the app keeps for the user: the profile fields stored at login and the
 * SDK's own login.
 */
public final class FacebookSessionHelper {

    private FacebookSessionHelper() {
    }

    /** Forgets the stored Facebook profile and logs the SDK out. */
    public static void clearSession(SharedPreferences preferences) {
        preferences.edit()
                .remove("facebook_user_id")
                .remove("facebook_user_name")
                .remove("facebook_user_lastname")
                .remove("facebook_email")
                .remove("facebook_user_locale")
                .remove("facebook_user_picture")
                .remove("facebook_state")
                .apply();
        try {
            LoginManager.getInstance().logOut();
        } catch (RuntimeException e) {
            // The SDK is not set up in this process: there is no SDK login to end.
        }
    }
}
