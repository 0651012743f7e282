package com.stripe.android.payments.paymentlauncher;

import androidx.lifecycle.Observer;

import app.dalrorel.MyWinesAdapter;

import com.soltator.activities.BaseWineListActivity;

import sorting.SortType;

/**
 * Observers of the app's screens, chosen by a: 7 orders a wine list by the sort its view model
 * holds (b is the list screen). Rows without the sorted value go last; the winery sorts by name,
 * the latest wines, prices highest, ratings and years come highest first. Other kinds (17, the
 * review sharing screen's saving state) change nothing.
 */
public final class a_2 implements Observer<Object> {
    public final Object b;
    public final int a;

    public a_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (a != 7) {
            return;
        }
        BaseWineListActivity activity = (BaseWineListActivity) this.b;
        SortType sortType = (SortType) value;
        MyWinesAdapter adapter = activity.fragment.adapter;
        adapter.sortType = sortType;
        adapter.sortOrder = orderBy(sortType);
        activity.fragment.refreshWines();
    }

    /** The ORDER BY terms of a sort, over the columns of the wine list's query. */
    public static String orderBy(SortType sortType) {
        switch (sortType) {
            case PRICE_HIGHEST:
                return MyWinesAdapter.buildNullSafeOrderKey("PR.AMOUNT", false, false, false) + " PR.AMOUNT DESC";
            case PRICE_LOWEST:
                return MyWinesAdapter.buildNullSafeOrderKey("PR.AMOUNT", false, false, false) + " PR.AMOUNT ASC";
            case AVERAGE_RATING:
                return MyWinesAdapter.buildNullSafeOrderKey("VS.RATINGS_AVERAGE", false, false, false) + " VS.RATINGS_AVERAGE DESC";
            case MY_RATING:
                return MyWinesAdapter.buildNullSafeOrderKey("RV.RATING", false, false, false) + " RV.RATING DESC";
            case WINERY:
                return MyWinesAdapter.buildNullSafeOrderKey("WY.NAME", true, false, false) + " WY.NAME COLLATE NOCASE";
            case DRINKING_WINDOW:
                return MyWinesAdapter.buildNullSafeOrderKey("DW.START_YEAR", false, false, false) + " DW.START_YEAR ASC";
            case VINTAGE_YEAR:
                return MyWinesAdapter.buildNullSafeOrderKey("V.YEAR", true, false, false) + " V.YEAR DESC";
            default:
                return "UV.CREATED_AT DESC";
        }
    }
}
