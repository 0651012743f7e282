package app.binders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a sideways drag in an inner list: while the user drags the inner list, the list it sits
 * in may not take the touch over.
 */
public final class ParentScrollListener extends RecyclerView.OnScrollListener {
    public final ViewGroup parent;

    public ParentScrollListener(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        parent.requestDisallowInterceptTouchEvent(newState == RecyclerView.SCROLL_STATE_DRAGGING);
    }
}
