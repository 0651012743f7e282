/*
 * Reports the first and last visible positions to the adapter each time scrolling settles.
 */
package market;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.LongSparseArray;

/**
 * Passes the visible item range to the adapter when scrolling stops.
 */
public final class VisibleRangeScrollListener extends RecyclerView.OnScrollListener {
    public final LongSparseArray rangeListener;
    public final MarketAdapter adapter;

    public VisibleRangeScrollListener(MarketAdapter adapter) {
        this.adapter = adapter;
        // No range listener is supplied, so trackVisibleRange always receives null for it from
        // this class.
        this.rangeListener = null;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Ranges are reported only when the list comes to rest, not on every scroll step, and only
        // while the list has an adapter.
        if (recyclerView.getAdapter() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                // Layout managers that are not a LinearLayoutManager are ignored, so nothing is
                // reported for them.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                    adapter.trackVisibleRange(firstVisible, lastVisible, rangeListener);
                }
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
