/*
 * Binds each TopList to one platform text row showing its name. The adapter keeps the list
 * reference it was given rather than a copy of its own, so the row count and bound names follow
 * that list. Anyone changing the list must then call the adapter's notify methods. Taps go to an
 * ActionClickListener built with kind 1, this adapter and the row's holder.
 */
package toplists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TopList;

import java.util.List;

import app.market.ActionClickListener;

/** The top lists of a screen, one row each with the list's name; a tap on a row opens that list's details. */
public final class TopListsAdapter extends RecyclerView.Adapter<TopListsAdapter.TopListViewHolder> {
    public static final class TopListViewHolder extends RecyclerView.ViewHolder {
        public TopListViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final Context context;
    public final List<TopList> topLists;

    public TopListsAdapter(Context context, List<TopList> topLists) {
        this.context = context;
        this.topLists = topLists;
    }

    @Override
    public TopListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which is what makes the cast in
        // onBindViewHolder valid. Passing false leaves attaching the row to the RecyclerView.
        return new TopListViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(TopListViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(topLists.get(position).getName());
        // Rows are reused, so every bind sets a fresh listener, replacing the one tied to the
        // row's previous item.
        holder.itemView.setOnClickListener(new ActionClickListener(1, this, holder));
    }

    @Override
    public int getItemCount() {
        return topLists.size();
    }
}
