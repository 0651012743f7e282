package app.dalrorel;

import com.soltator.jsonModels.BasicUser;

/**
 * A row of a user list: one user.
 */
public final class UserListItem {
    public final BasicUser user;

    public UserListItem(BasicUser user) {
        this.user = user;
    }
}
