package app.dalrorel;

import com.soltator.databasemanager.vivinomodels.User;

/**
 * A row of the find-friends list: one user.
 */
public final class FriendItem {
    public final User user;

    public FriendItem(User user) {
        this.user = user;
    }
}
