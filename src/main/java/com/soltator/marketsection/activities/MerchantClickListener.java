/*
 * Handles a tap on a merchant row by recording an analytics event with the merchant id, then
 * opening an activity named by string with that id as the "merchant_id" extra. The row's image is
 * passed as a shared element so it animates into the opened screen.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.soltator.databasemanager.vivinomodels.Merchant;

import analytics.Analytics;

import holders.MerchantItemHolder;

public final class MerchantClickListener implements View.OnClickListener {
    public final AllMerchantsActivity.MerchantListHolder holder;
    public final Merchant merchant;
    public final MerchantItemHolder itemHolder;

    public MerchantClickListener(AllMerchantsActivity.MerchantListHolder holder, Merchant merchant, MerchantItemHolder itemHolder) {
        this.holder = holder;
        this.merchant = merchant;
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.ALL_MERCHANTS_BUTTON_OPEN_MERCHANT, "Merchant ID", merchant.getId());
        final Intent intent = new Intent();
        // The target is resolved from a package name plus a fully qualified class name string, so
        // renaming or moving that activity breaks this only at run time, not at compile time.
        intent.setClassName(holder.allMerchantsActivity.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
        intent.putExtra("merchant_id", merchant.getId());

        // Shared-element transition on the merchant image
        final ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(holder.activity, itemHolder.image, ViewCompat.getTransitionName(itemHolder.image));
        // The shared-element pairing uses the image's current transition name, so the opened
        // screen must give its view the same name for the image to animate across.
        holder.activity.startActivity(intent, makeSceneTransitionAnimation.toBundle());
    }
}
