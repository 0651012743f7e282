package winelist;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows prices that are already known: the rows at the map's positions are redrawn.
 */
public final class PriceApplier {
    private PriceApplier() {
    }

    /** priceIds maps an adapter position to the id of its known price. */
    public static void applyPrices(SparseArrayCompat priceIds, RecyclerView.Adapter host) {
        for (int i = 0; i < priceIds.size(); i++) {
            int position = priceIds.keyAt(i);
            if (position < host.getItemCount()) {
                host.notifyItemChanged(position);
            }
        }
    }
}
