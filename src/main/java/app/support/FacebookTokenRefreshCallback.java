/*
 * Handles the result of a token refresh started by FacebookLoginHelper. A refreshed token that
 * grants user_friends is stored on the helper and used to fetch the profile. Otherwise the read
 * permissions are requested through a new login.
 */
package app.support;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class FacebookTokenRefreshCallback implements AccessToken.AccessTokenRefreshCallback {

    public final FacebookLoginHelper helper;
    /**
     * Caller-supplied list that gathers the permissions for the fallback login. It is appended to,
     * so a second refresh through the same instance adds the entries again.
     */
    public final List permissions;
    public final Activity activity;

    public FacebookTokenRefreshCallback(FacebookLoginHelper helper, ArrayList permissions, Activity activity) {
        this.helper = helper;
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public void OnTokenRefreshed(AccessToken accessToken) {
        Set<String> permissions = accessToken.getPermissions();
        if (permissions != null && permissions.contains("user_friends")) {
            if (permissions.contains("user_friends")) {
                helper.accessToken = accessToken;
                helper.requestProfile(activity);
            }
        } else {
            // A null permission set also takes this path.
            this.permissions.addAll(Arrays.asList(DateFormats.READ_PERMISSIONS));
            LoginManager.getInstance().logInWithReadPermissions(this.activity, this.permissions);
        }
    }

    /**
     * A failed refresh does nothing here, so neither the helper's listener nor the activity hears
     * of it.
     */
    @Override
    public void OnTokenRefreshFailed(FacebookException e) {
    }
}
