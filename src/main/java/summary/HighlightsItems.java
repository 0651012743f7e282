package summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of the highlights tab: one row per highlight of the wine.
 */
public final class HighlightsItems extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List highlights;

    public HighlightsItems(List highlights) {
        this.highlights = highlights;
    }

    @Override
    public int getItemCount() {
        return highlights != null ? highlights.size() : 0;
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
