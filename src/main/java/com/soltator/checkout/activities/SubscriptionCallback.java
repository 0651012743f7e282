package com.soltator.checkout.activities;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.jsonModels.WineClubSubscription;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The backend's answer to subscribing to a club from its order summary: on success the welcome
 * screen opens and the summary closes; otherwise loading stops and an error shows so the user can
 * try again.
 */
public final class SubscriptionCallback implements Callback<WineClubSubscription> {
    public final WineClubOrderSummaryActivity.SetupIntentCallback setupIntentCallback;

    public SubscriptionCallback(WineClubOrderSummaryActivity.SetupIntentCallback setupIntentCallback) {
        this.setupIntentCallback = setupIntentCallback;
    }

    @Override
    public void onResponse(Call<WineClubSubscription> call, Response<WineClubSubscription> response) {
        WineClubOrderSummaryActivity activity = setupIntentCallback.outer;
        activity.stopLoading();
        if (!response.isSuccessful()) {
            CoreApplication.showToast(R.string.error);
            return;
        }
        Intent intent = new Intent(activity, WineClubSubscriptionSuccessActivity.class);
        intent.putExtra("wine_club_id", activity.wineClub.id);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(Call<WineClubSubscription> call, Throwable t) {
        setupIntentCallback.outer.stopLoading();
        CoreApplication.showToast(R.string.error);
    }
}
