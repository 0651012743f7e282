package com.soltator.views;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads a list page by page as the user scrolls: when the last rows come into view it asks its
 * {@link Callbacks} for the next page (page = items added so far / page size). The owner reports
 * each page's size with {@link #setAdded}; a page shorter than the page size is the last one.
 */
public class PagingScrollHelper extends RecyclerView.OnScrollListener {

    /** Loads one page of the list. */
    public interface Callbacks {
        void loadNextPage(long page);
    }

    /** Items per page when none is set. */
    public static final int DEFAULT_PAGE_SIZE = 20;

    private static final String STATE_ADDED = "paging_added";
    private static final String STATE_ENDED = "paging_ended";

    private final Callbacks callbacks;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int added;
    private boolean ended;
    private boolean loading;

    /** Restores the count of items added and whether the end was reached from savedState, if any. */
    public PagingScrollHelper(Callbacks callbacks, Bundle savedState) {
        this.callbacks = callbacks;
        if (savedState != null) {
            added = savedState.getInt(STATE_ADDED, 0);
            ended = savedState.getBoolean(STATE_ENDED, false);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Reports count more items (a loaded page, or the items already shown); fewer than a page
     * means there is nothing more to load.
     */
    public void setAdded(int count) {
        added += count;
        ended = count < pageSize;
        loading = false;
    }

    /** The last load failed: the same page is asked for again at the next scroll. */
    public void setRetry() {
        loading = false;
    }

    /** Starts counting again from the first page. */
    public void reset() {
        added = 0;
        ended = false;
        loading = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_ADDED, added);
        outState.putBoolean(STATE_ENDED, ended);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (loading || ended || dy < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        if (lastVisible != RecyclerView.NO_POSITION && lastVisible >= itemCount - 1 - pageSize / 2) {
            loading = true;
            callbacks.loadNextPage(added / Math.max(pageSize, 1));
        }
    }
}
