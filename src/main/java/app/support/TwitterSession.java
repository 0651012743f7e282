package app.support;

import android.text.TextUtils;

import com.soltator.CoreApplication;

/**
 * Whether a Twitter account is connected. The connect flow stores the account's user name and
 * the disconnect flow removes it.
 */
public final class TwitterSession {

    private TwitterSession() {
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(CoreApplication.getInstance().getPreferences().getString("twitter_user_name", null));
    }
}
