/*
 * Shows paged users in a RecyclerView and appends one loading row while loadState is RUNNING.
 * getItemCount and getItemViewType both test that state, so the extra row is always the last
 * position. onCreateViewHolder picks the user or loading layout from the view type. Diffing
 * matches users by id and treats them as unchanged when their string forms are equal.
 */
package app.dalrorel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;

import app.dispatch.CallbackDispatcher;
import app.state.LoadState;
import app.users.UserViewHolder;

import soltator.web.app.R;

public class UserPagingAdapter extends PagedListAdapter<User, RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public static final UserDiffCallback diffCallback = new UserDiffCallback();
    /**
     * Assigning this does not notify the adapter; callers have to refresh it for the loading row
     * to appear or disappear.
     */
    public LoadState loadState;

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(final View itemView) {
            super(itemView);
        }
    }

    private static class UserDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<User> {
        @Override
        public boolean areItemsTheSame(final User oldItem, final User newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(final User oldItem, final User newItem) {
            return oldItem.toString().equals(newItem.toString());
        }
    }

    public UserPagingAdapter(final FragmentActivity activity) {
        super(diffCallback);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // For example, 20 loaded users while running gives 21 rows, with the loading row at
        // position 20.
        return super.getItemCount() + (LoadState.RUNNING.equals(loadState) ? 1 : 0);
    }

    @Override
    public int getItemViewType(final int position) {
        // View type 0 is the loading row and 1 is a user row; onCreateViewHolder relies on the
        // same numbering.
        if (LoadState.RUNNING.equals(loadState) && position == getItemCount() - 1)
            return 0;
        else
            return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_friend_user_item_full_width, parent, false);
            return new UserViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_results_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof UserViewHolder) {
            // Reads the item from the paged list (asking it to load around the position), or from
            // the snapshot when no list is set; with neither, every position is out of range.
            final Object item = getItem(position);
            final User user = (User) item;

            // A null entry, such as a placeholder not yet loaded, leaves the holder showing
            // whatever it was last bound to.
            if (user != null) {
                final CallbackDispatcher listener = new CallbackDispatcher(this, 19);

                ((UserViewHolder) holder).bind(activity, listener, user, user.getBio());
            }
        }
    }
}
