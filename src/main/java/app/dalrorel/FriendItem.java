/*
 * Wraps a User for the find-friends list; its getters pass through to the user's id, visibility
 * and relationship.
 */
package app.dalrorel;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;

/**
 * A row of the find-friends list: one user.
 */
public final class FriendItem {
    /**
     * Each getter reads this user when called, so changes made to the user show through.
     */
    public final User user;

    public FriendItem(User user) {
        this.user = user;
    }

    public Long getId() {
        return user.getId();
    }

    public UserVisibility getVisibility() {
        return user.getVisibility();
    }

    public UserRelationship getRelationship() {
        return user.getUserRelationship();
    }
}
