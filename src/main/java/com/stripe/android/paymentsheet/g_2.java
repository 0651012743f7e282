package com.stripe.android.paymentsheet;

import androidx.lifecycle.Observer;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

import database.DatabaseHelper;

/**
 * Observers of the app's screens, chosen by c: 2 is the wine page (a) that showed a partial
 * vintage (b): once the full record is loaded and stored, the page hides its loading view and shows
 * the stored vintage.
 */
public final class g_2 implements Observer<Object> {
    public final Object a;
    public final Object b;
    public final int c;

    public g_2(Object first, Object second, int kind) {
        this.a = first;
        this.b = second;
        this.c = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (c != 2) {
            throw new IllegalStateException("No action " + c);
        }
        BaseVintageActivity activity = (BaseVintageActivity) a;
        activity.binding.loadingView.hide();
        Vintage stored = DatabaseHelper.getVintageDao().load(((Vintage) b).getId());
        if (stored != null) {
            activity.bindVintage(stored);
        }
    }
}
