package com.soltator.fragments;

import android.os.Bundle;

import app.dalrorel.PriceHeaderAdapter;
import app.friends.ReviewActionsHiltBase;

import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.AddPriceWorker;

import database.DatabaseHelper;

/**
 * The review screen's actions panel (sharing the review), injected through its Hilt base. Its
 * place and price rows' remove dialogs clear the place (first option) or the price (second).
 */
public class ReviewActionsFragment extends ReviewActionsHiltBase implements PriceHeaderAdapter.OptionListener {

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        adapter.dialogListener = this;
    }

    @Override
    public void onFirstOption() {
        viewModel.place.setValue(null);
        viewModel.updateLocation(requireContext().getApplicationContext(), viewModel.userVintage.getValue());
    }

    /** As the price screen's delete: the user vintage's price goes, and it is sent without one. */
    @Override
    public void onSecondOption() {
        viewModel.price.setValue(null);
        UserVintage userVintage = viewModel.userVintage.getValue();
        if (userVintage != null && userVintage.getLocal_price() != null) {
            Price price = userVintage.getLocal_price();
            userVintage.setLocal_price(null);
            userVintage.update();
            DatabaseHelper.getDaoSession().getPriceDao().delete(price);
            AddPriceWorker.enqueueAddPrice(requireContext().getApplicationContext(), userVintage);
        }
    }
}
