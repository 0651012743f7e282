package helpers;

import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.restmanager.vivinomodels.UserBackend;

/**
 * Makes the friend row the app keeps of a user the backend sent.
 */
public final class FriendMapper {

    private FriendMapper() {
    }

    /**
     * The user as a friend: followed when the backend says so, with no request status (none was
     * sent yet); iconUrl and followers when known, else null.
     */
    public static UsersFbFriends toFriend(UserBackend user, String iconUrl, Integer followers) {
        UsersFbFriends friend = new UsersFbFriends();
        friend.friend_soltatorId = (long) user.getId();
        friend.alias = user.getAlias();
        friend.visibility = user.getVisibility();
        UserRelationship relationship = user.relationship;
        friend.is_following = relationship != null && Boolean.TRUE.equals(relationship.is_followed_by_me);
        friend.icon_url = iconUrl;
        friend.no_of_followers = followers;
        return friend;
    }
}
