/*
 * Wraps an androidx ConcatAdapter. Adapters added here join it, every adapter call is passed on to
 * it, and its change notices are passed on to this adapter's own observers, so a RecyclerView sees
 * one flat list.
 */
package binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the rows of the adapters added to it one after another, in the order they were added.
 */
public class ConcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter records which child made each holder and maps positions between the joined
     * list and each child.
     */
    private final androidx.recyclerview.widget.ConcatAdapter adapters = new androidx.recyclerview.widget.ConcatAdapter();

    public ConcatAdapter() {
        // Child changes reach the RecyclerView only through this observer. The inner adapter
        // reports them at joined positions, so they are passed on unchanged.
        adapters.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move of any size is reported as a full change, so every row rebinds instead of
                // the move being animated.
                notifyDataSetChanged();
            }
        });
    }

    /** Adds the adapter's rows after those already shown. */
    public void addAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        adapters.addAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return adapters.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // getItemViewType and onCreateViewHolder must both go to the inner adapter, which maps a
        // child's view type to a joined one and back to find the child that creates the holder.
        return adapters.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapters.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapters.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Passed on so the inner adapter can tell the child that owned the holder and drop its
        // record of it.
        adapters.onViewRecycled(holder);
    }

    @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                             @NonNull RecyclerView.ViewHolder viewHolder, int localPosition) {
        // When asked about itself, the local position is already relative. Any other adapter is
        // looked up inside the inner one.
        return adapter == this ? localPosition : adapters.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }
}
