/*
 * Runnable that re-invokes ClubPriceHelper.positionSelectedPriceViews with the arguments it
 * captured, but with step one higher.
 */
package checkout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ItemRevealTask implements Runnable {
    public final List items;
    public final int index;
    /**
     * Holds the caller's AtomicInteger object itself, so any count changes made while laying out
     * views are visible to other holders of it.
     */
    public final AtomicInteger counter;
    public final RecyclerView recyclerView;
    public final View anchorView;
    public final View targetView;
    public final int step;

    public ItemRevealTask(List items, int index, AtomicInteger counter, RecyclerView recyclerView, View anchorView, View targetView, int step) {
        this.items = items;
        this.index = index;
        this.counter = counter;
        this.recyclerView = recyclerView;
        this.anchorView = anchorView;
        this.targetView = targetView;
        this.step = step;
    }

    @Override
    public final void run() {
        // Passing step + 1 moves each later run one step further. A task built with step 2 calls
        // the helper with 3.
        ClubPriceHelper.positionSelectedPriceViews(items, index, counter, recyclerView, anchorView, targetView, step + 1);
    }
}
