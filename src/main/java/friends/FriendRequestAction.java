package friends;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

/**
 * A follow request to a friend, sent or taken back.
 */
public final class FriendRequestAction {
    public final UsersFbFriends friend;

    public FriendRequestAction(UsersFbFriends friend) {
        this.friend = friend;
    }
}
