package callbacks;

import com.soltator.databasemanager.vivinomodels.UserRelationship;

import com.soltator.workers.SendFriendActionWorker;

import app.dalrorel.FriendItem;
import app.support.FragmentLauncher;

/**
 * A change to the signed-in user's relationship with another user (a find-friends row), run once
 * the user is signed in: kind 1 asks to follow the user, kind 3 takes the request back.
 */
public final class RelationshipAction implements FragmentLauncher.TaskCallback {
    public final int kind;
    public final UserRelationship relationship;
    public final Object user;

    public RelationshipAction(int kind, UserRelationship relationship, Object user) {
        this.kind = kind;
        this.relationship = relationship;
        this.user = user;
    }

    @Override
    public void onSuccess() {
        // A user without a relationship yet (a social network's friend) is still sent the action.
        if (kind == 1 || kind == 3) {
            if (relationship != null) {
                relationship.setFollow_requested(kind == 1);
            }
            SendFriendActionWorker.enqueue(((FriendItem) user).getId(),
                    kind == 1 ? SendFriendActionWorker.Action.REQUESTED : SendFriendActionWorker.Action.UNREQUEST);
        }
    }
}
