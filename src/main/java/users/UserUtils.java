package users;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;

/**
 * Questions about users as the signed-in user sees them.
 */
public final class UserUtils {

    private UserUtils() {
    }

    /** Whether the id is the signed-in user's own. */
    public static boolean isCurrentUser(long userId) {
        return userId == CoreApplication.getUserId();
    }

    /** Whether the user is the signed-in one; false for null or a user without an id. */
    public static boolean isCurrentUser(User user) {
        return user != null && user.getId() != null && isCurrentUser(user.getId().longValue());
    }
}
