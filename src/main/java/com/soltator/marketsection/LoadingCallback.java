package com.soltator.marketsection;

import app.binders.ItemBinder;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loading.LoadCallback;
import loading.PageLoader;

import market.MarketAdapter;

/**
 * The loading row's callback: each time the row is bound, the next section of the fragment's list
 * (the one at fragment.page) loads off the main thread, and the fragment is told how it ended.
 * A finished page moves the fragment on to the next section.
 */
public final class LoadingCallback implements LoadCallback, PageLoader {
    public final LazyLoadingListFragment fragment;
    public int state;

    public LoadingCallback(LazyLoadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // One load at a time: a row bound again while a section loads starts nothing.
        if (!fragment.loadingInProgress.compareAndSet(false, true)) {
            return;
        }
        fragment.loadCallback = this;
        fragment.requestStartTime = System.currentTimeMillis();
        final ItemBinder section = fragment.adapter.sections.get(fragment.page);
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                if (section instanceof MarketAdapter) {
                    ((MarketAdapter) section).loadData(fragment);
                } else {
                    fragment.onSuccess();
                }
            } catch (IOException e) {
                fragment.onError();
            }
        });
        executor.shutdown();
    }

    @Override
    public void onError() {
        fragment.onError();
    }

    @Override
    public void onLoadFinished() {
        fragment.page++;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }
}
