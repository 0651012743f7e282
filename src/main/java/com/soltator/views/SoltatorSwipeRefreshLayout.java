package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh layout. {@link #setInRefreshState} also works before the layout has
 * been laid out, when a plain setRefreshing(true) would not show the spinner.
 */
public class SoltatorSwipeRefreshLayout extends SwipeRefreshLayout {

    public SoltatorSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SoltatorSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or hides the refresh spinner; the change is posted so that it applies after layout. */
    public void setInRefreshState(final boolean refreshing) {
        setRefreshing(refreshing);
        post(() -> setRefreshing(refreshing));
    }

    /** Whether the refresh spinner is showing. */
    public boolean isInRefreshState() {
        return isRefreshing();
    }
}
