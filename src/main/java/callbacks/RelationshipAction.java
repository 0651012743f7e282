package callbacks;

import com.soltator.databasemanager.vivinomodels.UserRelationship;

import app.support.FragmentLauncher;

/**
 * A change to the signed-in user's relationship with another user, run once the user is signed in;
 * kind 1 follows the user.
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
        if (kind == 1 && relationship != null) {
            relationship.setIs_followed_by_me(true);
        }
    }
}
