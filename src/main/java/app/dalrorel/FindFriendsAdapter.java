/*
 * Shows a list of users in a RecyclerView, each row bound through a UserViewHolder. Callers fill
 * the public users list directly, and the count and binding read from it by position.
 */
package app.dalrorel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.ArrayList;

import app.payment.ListenerDispatcher;
import app.users.UserViewHolder;
import soltator.web.app.R;

public final class FindFriendsAdapter extends RecyclerView.Adapter {

    public final ArrayList users = new ArrayList<>();
    public FragmentActivity activity;
    public int itemLayoutRes = R.layout.find_friend_user_item;

    public FindFriendsAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // The row count is simply the size of users, so rows appear only after callers add User
        // objects to it.
        return users != null ? users.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        User user = (User) users.get(position);
        // Each bind makes a new ListenerDispatcher holding this adapter. The user's bio is passed
        // to the holder along with the user.
        userViewHolder.bind(activity, new ListenerDispatcher(this, 16), user, user.getBio());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // itemLayoutRes is a public field, so a caller can swap the row layout before any rows are
        // created. Passing false for attach leaves adding the view to RecyclerView.
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(itemLayoutRes, viewGroup, false));
    }
}
