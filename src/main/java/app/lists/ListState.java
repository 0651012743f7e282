package app.lists;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading state of a list and the adapter that shows it.
 */
public final class ListState {
    public final RecyclerView.Adapter<?> adapter;
    public boolean loading;

    public ListState(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public int itemCount() {
        return adapter.getItemCount();
    }

    /** Rebinds count rows from start, so they show the current state. */
    public void refreshRange(int start, int count) {
        adapter.notifyItemRangeChanged(start, count);
    }
}
