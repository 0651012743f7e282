package com.soltator.fragments;

import androidx.lifecycle.ViewModel;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches merchants by id ahead of the merchant filter, remembering the ids already asked for;
 * its work runs on its executor. The merchant filter page's view model is one.
 */
public class MerchantsPrefetcher extends ViewModel {
    public final Set<Long> requestedIds = ConcurrentHashMap.newKeySet();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCleared() {
        super.onCleared();
        executor.shutdownNow();
    }
}
