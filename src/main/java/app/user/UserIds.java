package app.user;

import com.soltator.CoreApplication;

/** Tells whether a user id is the signed-in user's. */
public final class UserIds {
    private UserIds() {
    }

    public static boolean isCurrentUser(long userId) {
        return userId == CoreApplication.getUserId();
    }
}
