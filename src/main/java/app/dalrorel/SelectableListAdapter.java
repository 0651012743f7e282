/*
 * Shows each SelectableItem as a checkable row from the platform multiple-choice layout, and a tap
 * flips that item's own selected flag. The adapter keeps the caller's list itself, so the flag
 * change lands in that list. After each tap the row is rebound and the listener is handed the
 * list.
 */
package app.dalrorel;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dq.SelectableItem;

/**
 * A list whose rows the user picks; a tap toggles a row and tells the listener the items.
 */
public final class SelectableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<SelectableItem> items;
    public final Listener listener;

    /** Told the items whenever the picked ones change. */
    public interface Listener {
        void onSelectionChanged(List<SelectableItem> items);
    }

    public SelectableListAdapter(List<SelectableItem> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked for a position and never
        // reads the null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is the layout's CheckedTextView itself, which onBindViewHolder casts itemView
        // to; the anonymous subclass exists only because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableItem item = items.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(item.title);
        row.setChecked(item.selected);
        // The position is read at tap time, not captured at bind, so a row that has moved since
        // binding is refreshed where it now is.
        row.setOnClickListener(v -> {
            item.selected = !item.selected;
            notifyItemChanged(holder.getAdapterPosition());
            listener.onSelectionChanged(items);
        });
    }
}
