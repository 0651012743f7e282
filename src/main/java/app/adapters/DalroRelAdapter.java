/*
 * Shows a list of toggle items as checked text rows: each row displays the item's name and whether
 * it is on, and its click goes to a MultiClickListener built from kind 1, this adapter, the item
 * and the holder. The adapter keeps the caller's list itself, so later changes the caller makes to
 * it show once the adapter is notified of them.
 */
package app.adapters;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.MultiClickListener;
import app.items.ToggleItem;

import java.util.List;

/**
 * A list of choices the user switches on or off; each switch is reported to the listener.
 */
public class DalroRelAdapter extends RecyclerView.Adapter<DalroRelAdapter.DalroRelHolder> {
    public interface Listener {
        void onToggle(ToggleItem item);
    }

    public final List<ToggleItem> items;
    public final Listener listener;

    public DalroRelAdapter(List<ToggleItem> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DalroRelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DalroRelHolder(new CheckedTextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(DalroRelHolder holder, int position) {
        ToggleItem item = items.get(position);
        bindItem(holder, item);
        // The click listener is set again on every bind, so a recycled holder acts on the item now
        // at its position rather than on the one it showed before.
        holder.itemView.setOnClickListener(new MultiClickListener(1, this, item, holder));
    }

    /** Shows the item's name and whether it is on. */
    public void bindItem(DalroRelHolder holder, ToggleItem item) {
        holder.text.setText(item.name);
        holder.text.setChecked(item.selected);
    }

    public static class DalroRelHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;

        public DalroRelHolder(CheckedTextView itemView) {
            super(itemView);
            this.text = itemView;
        }
    }
}
