/*
 * Lists the feed's grouped activities as plain text rows showing each item's verb, offset by the
 * header count kept in the inherited positionHelper. Every row's tap goes to a ClickHandler given
 * mode 19, this adapter and the holder.
 */
package app.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.ClickHandler;

/**
 * The feed's grouped rows; a tap opens the group's story and activities together.
 */
public class GroupedActivityFeedAdapter extends ActivityFeedBase {
    public static final int UNSET_POSITION = RecyclerView.NO_POSITION;

    public GroupedActivityFeedAdapter(Context context) {
        super(context);
    }

    @Override
    public void reload() {
        // Fetches nothing; it only redraws from items as they stand, so callers fill items first.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 2 header rows and 5 items the list has 7 rows; toDataPosition in bind has to undo
        // the same offset.
        return positionHelper.headerCount + items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same bare TextView, which onBindViewHolder casts itemView back
        // to.
        return new GroupViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(positionHelper.toDataPosition(position)).verb));
        // Unlike ActivityFeedAdapter, itemClickListener is never consulted here.
        holder.itemView.setOnClickListener(new ClickHandler(19, this, holder));
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public GroupViewHolder(View itemView) {
            super(itemView);
        }
    }
}
