package com.soltator.fragments;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.Map;
import java.util.Objects;

/**
 * Diff of the merchant rows before and after more merchants were loaded: the rows are the facet's
 * ids and stay where they are, and a row changed when its merchant did (e.g. it was loaded).
 */
public final class MerchantDiffCallback extends DiffUtil.Callback {
    public final FilterMerchantFragment.MerchantAdapter adapter;
    public final Map<Long, Merchant> oldMerchants;
    public final Map<Long, Merchant> newMerchants;

    public MerchantDiffCallback(FilterMerchantFragment.MerchantAdapter adapter, Map<Long, Merchant> oldMerchants, Map<Long, Merchant> newMerchants) {
        this.adapter = adapter;
        this.oldMerchants = oldMerchants;
        this.newMerchants = newMerchants;
    }

    @Override
    public int getOldListSize() {
        return adapter.getItemCount();
    }

    @Override
    public int getNewListSize() {
        return adapter.getItemCount();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldPosition == newPosition;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        Long id = Long.parseLong(adapter.facet.ids.get(newPosition));
        return Objects.equals(oldMerchants.get(id), newMerchants.get(id));
    }
}
