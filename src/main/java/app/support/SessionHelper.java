package app.support;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;

import database.DatabaseHelper;

/**
 * The signed-in user of this session, as the local database holds them.
 */
public final class SessionHelper {
    private static volatile User currentUser;

    private SessionHelper() {
    }

    /**
     * Starts the session with the given user; with null, with the signed-in user's row in the
     * local database (none when nobody is signed in or the row is not there yet).
     */
    public static void initialize(User user) {
        if (user == null) {
            long userId = CoreApplication.getUserId();
            user = userId > 0L ? DatabaseHelper.getUserDao().load(userId) : null;
        }
        currentUser = user;
    }

    public static User currentUser() {
        return currentUser;
    }

    /** Ends the session's user, as before {@link #initialize}. */
    public static void reset() {
        currentUser = null;
    }
}
