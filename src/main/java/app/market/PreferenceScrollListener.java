/*
 * Reports the visible item range to a ListItemFragment each time a list stops scrolling. The range
 * is the first and last visible positions from a LinearLayoutManager.
 */
package app.market;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PreferenceScrollListener extends RecyclerView.OnScrollListener {

    public final ListItemFragment listener;

    public PreferenceScrollListener(final ListItemFragment listener) {

        this.listener = listener;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {

        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the range is sent once when scrolling settles
        // rather than during motion. Lists with no adapter are ignored.
        if (recyclerView.getAdapter() != null && newState == 0) {

            try {

                // Other layout managers are skipped without a report. Any exception from the
                // lookup or the listener is recorded to Crashlytics instead of escaping the scroll
                // callback.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                    final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    listener.onVisibleRangeChanged(firstVisiblePosition, lastVisiblePosition);
                }

            } catch (Exception e) {

                // Report the failure to the crash reporter
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
