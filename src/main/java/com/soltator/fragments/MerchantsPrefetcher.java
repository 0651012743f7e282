package com.soltator.fragments;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Fetches merchants by id ahead of the merchant filter, remembering the ids already asked for;
 * its work runs on its executor.
 */
public class MerchantsPrefetcher {
    public final Set<Long> requestedIds = ConcurrentHashMap.newKeySet();
    public final Executor executor = Executors.newSingleThreadExecutor();
}
