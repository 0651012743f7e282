package com.soltator.marketsection;

/**
 * Starts a lazily loaded list over from its first page, once the list is still shown.
 */
public final class ResetListRunnable implements Runnable {
    public final LazyLoadingListFragment fragment;

    public ResetListRunnable(LazyLoadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.startLoadingCards();
        }
    }
}
