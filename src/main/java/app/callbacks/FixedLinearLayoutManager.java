/*
 * Smooth scroller that returns -1, the library's SNAP_TO_START, so a scrolled-to item stops with
 * its top edge at the list's top.
 */
package app.callbacks;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class FixedLinearLayoutManager extends LinearSmoothScroller {
    public FixedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}
