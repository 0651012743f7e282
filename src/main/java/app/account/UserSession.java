package app.account;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;

import database.DatabaseHelper;

/**
 * The signed-in user, as stored in the local database.
 */
public final class UserSession {
    private UserSession() {
    }

    /** The local row of the signed-in user, or null when there is none. */
    public static User getCurrentUser() {
        return DatabaseHelper.getUserDao().load(CoreApplication.getUserId());
    }

    /** The signed-in user's id. */
    public static long getCurrentUserId() {
        return CoreApplication.getUserId();
    }

    /** Whether the id is the signed-in user's. */
    public static boolean isCurrentUser(long userId) {
        return userId == CoreApplication.getUserId();
    }

    /** Whether the profile shown is the signed-in user's own. */
    public static boolean isOwnProfile(User user) {
        return user != null && user.getId() != null && isCurrentUser(user.getId());
    }

    /** Whether a user is signed in on this device. */
    public static boolean isSignedIn() {
        return getCurrentUser() != null;
    }

    /** Opens the sign-in screen, for something only a signed-in user may do. */
    public static void showSignInPrompt() {
        Intent intent = new Intent();
        intent.setClassName(CoreApplication.getInstance(), "com.soltator.activities.SignInActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoreApplication.getInstance().startActivity(intent);
    }
}
