/*
 * Shows an untyped list of items as plain text rows, and gives a DiffUtil callback that matches
 * old and new item lists by equals.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a taste profile page, one per item.
 */
public class UppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items = new ArrayList();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty braces make an anonymous subclass, since RecyclerView.ViewHolder is abstract;
        // every view type gets a bare TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    /**
     * String.valueOf shows a null item as the text null.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }

    /** Compares the page's new items with the old ones; equal items are the same row. */
    public static final class DiffCallback extends DiffUtil.Callback {
        private final List newItems;
        private final List oldItems;

        /**
         * Takes the new list first, then the old one.
         */
        public DiffCallback(List newItems, List oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Calls equals on the old item, so old items must not be null.
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Equal items are also treated as unchanged, so a match never triggers a rebind.
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }
    }
}
