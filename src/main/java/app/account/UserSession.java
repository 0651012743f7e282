package app.account;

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

    /** Whether the id is the signed-in user's. */
    public static boolean isCurrentUser(long userId) {
        return userId == CoreApplication.getUserId();
    }

    /** Whether the profile shown is the signed-in user's own. */
    public static boolean isOwnProfile(User user) {
        return user != null && user.getId() != null && isCurrentUser(user.getId());
    }
}
