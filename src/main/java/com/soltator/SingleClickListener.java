package com.soltator;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on one click and ignores the clicks that follow within the
 * interval (a double tap opens a screen only once).
 */
public abstract class SingleClickListener implements View.OnClickListener {

    /** Interval used when none is given, in milliseconds. */
    public static final long DEFAULT_INTERVAL_MS = 1000L;

    private final long intervalMs;
    private long lastClickTime;

    public SingleClickListener() {
        this(DEFAULT_INTERVAL_MS);
    }

    public SingleClickListener(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** Called for a click that follows the previous passed-on click by at least the interval. */
    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }
}
