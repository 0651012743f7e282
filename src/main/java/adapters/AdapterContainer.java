/*
 * Wraps a FindFriendsAdapter, built from the activity, in one horizontal RecyclerView that the
 * host's list shows as a single row of this binder.
 */
package adapters;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;
import app.dalrorel.FindFriendsAdapter;

/**
 * A row of the find-friends list holding the featured users side by side, scrolled sideways; the
 * row is there only while the featured list has users.
 */
public final class AdapterContainer extends ItemBinder {
    public final FindFriendsAdapter adapter;

    public AdapterContainer(AdapterHost host, FragmentActivity activity) {
        super(host);
        this.adapter = new FindFriendsAdapter(activity);
    }

    @Override
    public int getItemCount() {
        // Uses the inherited visible flag: a visible binder whose inner adapter holds 0 users
        // still reports 0 rows.
        return visible && adapter.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return new RecyclerView.ViewHolder(list) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView list = (RecyclerView) holder.itemView;
        // Sets the adapter only when a recycled row holds a different one, so each bind doesn't
        // rebuild all the inner rows.
        if (list.getAdapter() != adapter) {
            list.setAdapter(adapter);
        }
    }
}
