package com.facebook.bolts;

import android.util.Log;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.Referral;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.callbacks.ReferralCallback;
import app.market.ReferralCodeAdapter;

/**
 * Work posted to a thread or an executor; the action number says which.
 * 7: the referral made for the entered address reaches its screen (callback, referral, address).
 * 9: the wine page's winery step, the winery's sponsorship (view model, vintage, wine).
 */
public final class f_2 implements Runnable {
    private final int a;
    private final Object b;
    private final Object c;
    private final Object d;

    public f_2(int action, Object target, Object first, Object second) {
        this.a = action;
        this.b = target;
        this.c = first;
        this.d = second;
    }

    @Override
    public void run() {
        switch (a) {
            case 7: {
                ReferralCodeActivity activity = ((ReferralCallback) b).activity;
                activity.referral = (Referral) c;
                activity.preferences.edit().putString("referral entered email", (String) d).apply();
                activity.isEditingEmail = false;
                activity.progressView.setVisibility(View.GONE);
                // The address was taken: an earlier one's error goes; the code and link show.
                activity.emailInputLayout.setError(null);
                ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(soltator.web.app.R.id.referral_codes))
                        .setAdapter(new ReferralCodeAdapter(activity, new String[] {activity.referral.short_link_code, activity.referral.claim_link}));
                return;
            }
            case 9: {
                VintageDetailsViewModel model = (VintageDetailsViewModel) b;
                Wine wine = (Wine) d;
                try {
                    model.loadWinerySponsorship(wine.getWinery_id());
                } catch (Throwable t) {
                    Log.e("VintageDetailsViewModel", "Throwable", t);
                }
                model.loadLatch.countDown();
                return;
            }
            default:
                throw new IllegalStateException("f_2 action " + a);
        }
    }
}
