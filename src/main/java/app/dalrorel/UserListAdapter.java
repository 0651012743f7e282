package app.dalrorel;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binders.ItemBinder;

/**
 * A list of users filled page by page, shown as one section of the list; it shows an empty state
 * when the first page had no one.
 */
public class UserListAdapter extends AdapterHost {
    /** The users' rows: one user each. */
    final class UserRows extends ItemBinder {
        UserRows(AdapterHost host) {
            super(host);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(users.get(position).user.alias);
        }
    }

    public final ArrayList<UserListItem> users = new ArrayList<>();
    public boolean empty;

    public UserListAdapter() {
        addSection(new UserRows(this));
    }

    /** The first page replaces the rows; a later page is added after them. */
    public void setUsers(List<UserListItem> items, boolean firstPage) {
        if (firstPage) {
            users.clear();
        }
        users.addAll(items);
        empty = users.isEmpty();
        notifyDataSetChanged();
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
        notifyDataSetChanged();
    }
}
