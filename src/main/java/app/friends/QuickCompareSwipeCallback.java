/*
 * Lets the user swipe rows out of QuickCompareFragment's list and keeps the fragment's listener
 * told how many remain. Dragging is off, and the last row never takes a swipe. When a swipe leaves
 * only that last row, it is removed too and the list is reported empty.
 */
package app.friends;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.fragments.QuickCompareFragment;

public final class QuickCompareSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final QuickCompareFragment fragment;

    public QuickCompareSwipeCallback(QuickCompareFragment quickCompareFragment) {
        // Drag flags are 0; swipe flags 3 combine ItemTouchHelper UP and DOWN.
        super(0, 3);
        this.fragment = quickCompareFragment;
    }

    /**
     * With five rows, position 4 gets no swipe directions and positions 0 to 3 get up and down.
     */
    @Override // androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback, androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The last row cannot be swiped away.
        return viewHolder.getLayoutPosition() == this.fragment.adapter.getItemCount() + (-1) ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        return false;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int layoutPosition = viewHolder.getLayoutPosition();
        QuickCompareFragment quickCompareFragment = this.fragment;
        quickCompareFragment.adapter.removeItem(layoutPosition);
        // A full rebind of the adapter follows 400 ms after the single removal.
        quickCompareFragment.recyclerView.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                QuickCompareSwipeCallback.this.fragment.adapter.notifyDataSetChanged();
            }
        }, 400);
        // The count sent leaves out the last row. For example, 4 rows left report 3, while a
        // single remaining row is removed as well and 0 is reported.
        int itemCount = quickCompareFragment.adapter.getItemCount();
        if (itemCount > 1) {
            quickCompareFragment.compareListener.onCountChanged(itemCount - 1);
        } else {
            quickCompareFragment.adapter.removeItem(0);
            quickCompareFragment.compareListener.onCountChanged(0);
        }
        if (quickCompareFragment.adapter.getItemCount() == 0) {
            quickCompareFragment.hasItems = false;
            quickCompareFragment.compareListener.onEmpty();
        }
    }
}
