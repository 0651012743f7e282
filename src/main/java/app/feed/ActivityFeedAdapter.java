package app.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.ClickHandler;

/**
 * The activity feed's rows; a tap opens the activity's comments unless the screen set its own
 * item click listener.
 */
public class ActivityFeedAdapter extends ActivityFeedBase {
    public static final int UNSET_POSITION = RecyclerView.NO_POSITION;

    public ActivityFeedAdapter(Context context) {
        super(context);
    }

    @Override
    public void reload() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(toItemPosition(position)).verb));
        holder.itemView.setOnClickListener(itemClickListener != null ? itemClickListener : new ClickHandler(17, this, holder));
    }

    /** A row: also the holder the share, comments and story taps read the row's position from. */
    public static class ItemHolder extends ShareViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
