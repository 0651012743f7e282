package users;

import com.soltator.CoreApplication;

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
}
