package app.users;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import app.account.UserSession;
import database.DatabaseHelper;
import soltator.web.app.R;
import users.UserUtils;

/**
 * A row of a list of users, and the rules for what a user's follow buttons show: the signed-in
 * user sees their own profile in full and gets no follow button; a pending request shows the
 * request button, otherwise the follow button shows whether the user is followed, or, for a profile
 * that only approved followers may see (authorized, or not known), the request button.
 */
public final class UserViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 1;

    /** Told when a follow change has altered the rows. */
    public interface Listener {
        void onDataChanged();
    }

    /** Told about follow changes made from this row; set by bind. */
    public Listener listener;

    public UserViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows the user's name and the given bio, and keeps the listener for this row. */
    public void bind(FragmentActivity activity, Listener listener, User user, String bio) {
        this.listener = listener;
        ((TextView) itemView.findViewById(R.id.user_name)).setText(user.getAlias());
        ((TextView) itemView.findViewById(R.id.user_bio)).setText(bio);
    }

    /** What the signed-in user may see of a user: all of their own profile. */
    public static UserVisibility visibilityOf(Long userId, UserVisibility privacy) {
        return userId != null && UserUtils.isCurrentUser(userId) ? UserVisibility.all : privacy;
    }

    public static UserVisibility getVisibility(User user) {
        return visibilityOf(user.getId(), user.getVisibility());
    }

    public static void bindFollowStatus(ToggleButton followToggle, ToggleButton requestToggle, UserVisibility visibility, UserRelationship relationship, Long userId) {
        if (userId == null || UserUtils.isCurrentUser(userId)) {
            followToggle.setVisibility(View.GONE);
            requestToggle.setVisibility(View.GONE);
            return;
        }
        boolean requested = relationship != null && Boolean.TRUE.equals(relationship.getFollow_requested());
        boolean followed = relationship != null && Boolean.TRUE.equals(relationship.getIs_followed_by_me());
        boolean restricted = visibility == null || UserVisibility.authorized.equals(visibility);
        if (requested || (!followed && restricted)) {
            followToggle.setVisibility(View.GONE);
            requestToggle.setVisibility(View.VISIBLE);
            requestToggle.setChecked(requested);
        } else {
            requestToggle.setVisibility(View.GONE);
            followToggle.setVisibility(View.VISIBLE);
            followToggle.setChecked(followed);
        }
    }

    /**
     * Makes the follow buttons act for the user: the follow button follows or unfollows, the
     * request button asks to follow or takes the request back. The choice is kept with the user's
     * relationship, sent to the server, and the listener is told. A signed-out user gets the sign-in prompt instead,
     * and the button goes back as it was.
     */
    public static void bindFollowActions(Listener listener, User user, ToggleButton followToggle, ToggleButton requestToggle, FragmentActivity activity) {
        followToggle.setOnClickListener(v -> changeRelationship(listener, user, followToggle, false));
        requestToggle.setOnClickListener(v -> changeRelationship(listener, user, requestToggle, true));
    }

    static void changeRelationship(Listener listener, User user, ToggleButton toggle, boolean request) {
        if (!UserSession.isSignedIn()) {
            toggle.setChecked(!toggle.isChecked());
            UserSession.showSignInPrompt();
            return;
        }
        UserRelationship relationship = user.getUserRelationship();
        if (relationship == null) {
            relationship = new UserRelationship();
        }
        if (request) {
            relationship.setFollow_requested(toggle.isChecked());
            SendFriendActionWorker.enqueue(user.getId(), toggle.isChecked() ? SendFriendActionWorker.Action.REQUESTED
                    : SendFriendActionWorker.Action.UNREQUEST);
        } else {
            relationship.setIs_followed_by_me(toggle.isChecked());
            relationship.setFollow_requested(false);
            SendFriendActionWorker.enqueue(user.getId(), toggle.isChecked() ? SendFriendActionWorker.Action.FOLLOWING
                    : SendFriendActionWorker.Action.UNFOLLOW);
        }
        DatabaseHelper.getDaoSession().getUserRelationshipDao().insertOrReplace(relationship);
        if (user.user_relationship_id == null || !user.user_relationship_id.equals(relationship.getId())) {
            user.user_relationship_id = relationship.getId();
            DatabaseHelper.getUserDao().insertOrReplace(user);
        }
        listener.onDataChanged();
    }
}
