package feed;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LoginSession;
import bindings.TopStoryBinding;

/** A top story card of the feed, holding the story it shows. */
public final class TopStoryHolder extends RecyclerView.ViewHolder {
    public final Object binding;
    public final LoginSession tracker;
    private Object item;

    public TopStoryHolder(TopStoryBinding binding, LoginSession tracker) {
        super(binding.root);
        this.binding = binding;
        this.tracker = tracker;
    }

    public void bind(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }
}
