package com.stripe.android.paymentsheet.paymentdatacollection;

import android.location.Address;

import androidx.lifecycle.Observer;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.WineClubIntermediateActivity;
import com.soltator.jsonModels.WineClub;

import app.checkout.AddressFinderListener;
import app.state.LoadState;
import clubs.WineClubNavigation;
import app.support.CartErrorNotifier;

/**
 * Hears a screen's live result, picked by kind. 2: whether the cart's merchant ships to the
 * country of the address found; yes selects the address, no tells the user. 3: how the wine club
 * load stands; once done the club's screen opens in place of the waiting one, a failure tells the
 * user.
 */
public final class a_2 implements Observer<Object> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public a_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 2: {
                AddressFinderActivity activity = ((AddressFinderListener) target).activity;
                activity.showProgress(false);
                if (Boolean.TRUE.equals(value)) {
                    AddressFinderActivity.onAddressSelected(activity, (Address) argument);
                } else {
                    CartErrorNotifier.show(activity, com.soltator.checkout.R.string.error);
                }
                return;
            }
            case 3: {
                WineClubIntermediateActivity activity = (WineClubIntermediateActivity) target;
                if (value == LoadState.SUCCESSFUL) {
                    WineClubNavigation.openClub(activity, ((WineClub) argument).id, activity.viewModel.subscriptionInfo);
                    activity.finish();
                } else if (value == LoadState.FAILED) {
                    activity.showError();
                }
                return;
            }
            default:
                return;
        }
    }
}
