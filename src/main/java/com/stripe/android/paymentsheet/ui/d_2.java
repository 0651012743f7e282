package com.stripe.android.paymentsheet.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.workers.AddPriceWorker;

import achievements.AchievementType;
import adapter.ScheduledTaskManager;
import analytics.Analytics;
import app.binders.DrinkingWindowSection;
import app.dalrorel.DalroRelAdapter;
import database.DatabaseHelper;

/**
 * Click listener that runs one of several actions on its receiver, chosen by number.
 * 6: the price screen's delete button (receiver AddPriceActivity).
 * 15: the search's collapsed presentation switcher (receiver SearchWineActivity).
 * 20: the profile's ambassador achievement (receiver DalroRelAdapter).
 * 22: the wine page's drinking window row (receiver DrinkingWindowSection).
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
            case 15: {
                SearchWineActivity activity = (SearchWineActivity) receiver;
                activity.switchPresentation(activity.collapsedSwitcher, ScheduledTaskManager.ScheduledTaskItem.COLLAPSED);
                break;
            }
            case 20:
                ((DalroRelAdapter) receiver).openAchievements(AchievementType.AMBASSADOR);
                break;
            case 22:
                editDrinkingWindow((DrinkingWindowSection) receiver);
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

    /**
     * Opens the drinking window dialog with the years the section last bound, replacing one that
     * is already open.
     */
    private static void editDrinkingWindow(DrinkingWindowSection section) {
        FragmentManager fragmentManager = section.activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment open = fragmentManager.findFragmentByTag("DrinkingWindowDialogFragment");
        if (open != null) {
            transaction.remove(open);
        }
        transaction.addToBackStack(null);
        DrinkingWindowDialogFragment.newInstance(section.startYear, section.endYear)
                .show(transaction, "DrinkingWindowDialogFragment");
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_DRINKING_WINDOW);
    }
}
