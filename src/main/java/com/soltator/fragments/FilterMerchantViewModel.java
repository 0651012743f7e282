package com.soltator.fragments;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The merchants of the merchant filter page: those loaded so far (from the local store, fetched
 * from the backend 10 ids at a time), by id, on the view model's own background thread.
 */
public final class FilterMerchantViewModel extends MerchantsPrefetcher {
    public final List<Merchant> merchants = new ArrayList<>();
    public final Set<Long> merchantIds = new HashSet<>();
    public final MutableLiveData<Map<Long, Merchant>> merchantsById = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        executor.shutdown();
    }

    /** Told when the stored merchants of a page of ids are loaded. */
    public interface Listener {
    }
}
