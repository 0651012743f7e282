package com.stripe.android.paymentsheet.ui;

import android.app.Activity;
import android.view.View;

import com.soltator.activities.AddPriceActivity;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.workers.AddPriceWorker;

import database.DatabaseHelper;

/**
 * Click listener that runs one of several actions on its receiver, chosen by number.
 * 6: the price screen's delete button (receiver AddPriceActivity).
 */
public final class d_2 implements View.OnClickListener {
    private final Object receiver;
    private final int action;

    public d_2(Object receiver, int action) {
        this.receiver = receiver;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 6:
                deletePrice((AddPriceActivity) receiver);
                break;
            default:
                throw new IllegalStateException("No action " + action);
        }
    }

    /**
     * Deletes the user vintage's local price, unlinks it and queues AddPriceWorker, which sends
     * the user vintage with no price; returns RESULT_OK with no extras.
     */
    private static void deletePrice(AddPriceActivity activity) {
        if (activity.userVintage != null) {
            Price price = activity.userVintage.getLocal_price();
            activity.userVintage.setLocal_price(null);
            activity.userVintage.update();
            if (price != null) {
                DatabaseHelper.getDaoSession().getPriceDao().delete(price);
            }
            AddPriceWorker.enqueueAddPrice(activity, activity.userVintage);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
