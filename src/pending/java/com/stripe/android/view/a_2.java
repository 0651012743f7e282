package com.stripe.android.view;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.AddPriceActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.binders.LogAdapter;
import app.binders.SummaryTabsBinder;

/**
 * Click listener of the wine page's rows; the kind says which row it serves and what the two
 * values are. Kind 15: the price of a wine's log (values: the log and the user's vintage) opens
 * the price for editing. Kind 16: the critics chip of the summary (values: the summary binder
 * and its holder) shows the critics tab.
 */
public final class a_2 implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void onClick(View view) {
        switch (a) {
            case 15: {
                LogAdapter logAdapter = (LogAdapter) b;
                UserVintage userVintage = (UserVintage) c;
                Intent intent = new Intent(logAdapter.activity, AddPriceActivity.class);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
                logAdapter.activity.startActivity(intent);
                return;
            }
            case 16:
                ((SummaryTabsBinder) b).selectCriticsTab((SummaryTabsBinder.SummaryHolder) c);
                return;
            default:
                return;
        }
    }
}
