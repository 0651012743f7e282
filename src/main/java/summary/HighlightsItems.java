/*
 * Lists a wine's highlights in a RecyclerView, one platform single-text row each. Each row gets
 * its click action when it is bound. The row count follows the raw highlights list, and the
 * activity is handed to each click listener.
 */
package summary;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callbacks4.ClickHandler;
import app.support.HighlightsBinder;
import app.ui.DispatchingClickListener;

/**
 * The rows of the highlights tab: one row per highlight of the wine.
 */
public final class HighlightsItems extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List highlights;
    public final Activity activity;

    public HighlightsItems(Activity activity, List highlights) {
        this.activity = activity;
        this.highlights = highlights;
    }

    @Override
    public int getItemCount() {
        return highlights != null ? highlights.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw list is cast per row, so every element must be a HighlightsBinder.Highlight. A
        // highlight with non-empty reviews gets the dispatching listener; otherwise one with a
        // wine style gets the handler; otherwise the listener is set to null, so a recycled row
        // loses its previous action.
        HighlightsBinder.Highlight highlight = (HighlightsBinder.Highlight) highlights.get(position);
        // Friends' ratings open their reviews; a value-for-money highlight opens its explanation.
        holder.itemView.setOnClickListener(highlight.reviews != null && !highlight.reviews.isEmpty()
                ? new DispatchingClickListener(15, highlight, activity)
                : highlight.wineStyle != null ? new ClickHandler(14, activity, highlight) : null);
    }
}
