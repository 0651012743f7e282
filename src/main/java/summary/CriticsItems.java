/*
 * Backs a RecyclerView with a list of untyped entries. The row count follows that list, and each
 * row is inflated from the platform's single-text list layout.
 */
package summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of the critics tab: the critic reviews, then the awards, one row each.
 */
public final class CriticsItems extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and reassignable: the count reads this field on every call, so a replaced list shows
     * once the adapter is notified.
     */
    public List<Object> entries;

    public CriticsItems(List<Object> entries) {
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so there are no rows rather than a failure.
        return entries != null ? entries.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
