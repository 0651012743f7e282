/*
 * Starts the profile screen by its class name, passing the user id as the "arg_user_id" extra.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

/** Opens a user's profile screen. */
public final class ProfileNavigator {
    private ProfileNavigator() {
    }

    public static void openProfile(Context context, long userId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.profile.UserProfileActivity");
        intent.putExtra("arg_user_id", userId);
        context.startActivity(intent);
    }
}
