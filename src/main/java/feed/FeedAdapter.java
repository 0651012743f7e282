package feed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import feeditems.FeedItem;

/** Base of the feed lists: the items shown, in order; a tapped item loads its content. */
public abstract class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<FeedItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }
}
