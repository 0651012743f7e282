package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that asks for its next page when it is scrolled to its last row, once per page, until
 * it is told that the last page has come.
 */
public class PaginatedRecyclerView extends RecyclerView {

    /** Asked to load the next page. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final List<OnLoadMoreListener> loadMoreListeners = new ArrayList<>();
    private boolean lastPage;
    private int askedAtCount = -1;

    public PaginatedRecyclerView(Context context) {
        this(context, null);
    }

    public PaginatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LayoutManager layoutManager = getLayoutManager();
                Adapter<?> adapter = getAdapter();
                // A layout pass reports a scroll of 0: only a real scroll asks (a loading row
                // coming and going would otherwise ask again and again)
                if (lastPage || adapter == null || !(layoutManager instanceof LinearLayoutManager) || (dx == 0 && dy == 0)) {
                    return;
                }
                int count = adapter.getItemCount();
                if (count != askedAtCount && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= count - 1) {
                    askedAtCount = count;
                    for (OnLoadMoreListener listener : new ArrayList<>(loadMoreListeners)) {
                        listener.onLoadMore();
                    }
                }
            }
        });
    }

    public void addOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListeners.add(listener);
    }

    /** A page is on its way: ask no more until rows are added. */
    public void disableOnScrollListener() {
        Adapter<?> adapter = getAdapter();
        askedAtCount = adapter != null ? adapter.getItemCount() : 0;
    }

    /** No page follows: stop asking. */
    public void setLastPage() {
        lastPage = true;
    }
}
