package tasks;

import feed.FeedAdapter;

/**
 * Runs when a task is done, bound to two values; kind tells which call site made it. Kind 3: a
 * feed item (second) of a feed list (first) has loaded, so its row is shown again.
 */
public final class TaskCallback implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 3) {
            FeedAdapter adapter = (FeedAdapter) first;
            int position = adapter.items.indexOf(second);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }
}
