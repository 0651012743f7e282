package com.soltator.activities;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the screens built around one list, which runnables scroll to a position.
 */
public abstract class ActivityHost extends BaseActivity {
    public RecyclerView recyclerView;

    /** Shows what the screen's request brought back; null when it failed. */
    public abstract void showResult(Object result);
}
