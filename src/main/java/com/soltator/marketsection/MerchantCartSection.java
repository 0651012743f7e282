/*
 * Holds what a cart's merchant section needs, its context, cart and analytics, all fixed at
 * construction, and starts screens through that context.
 */
package com.soltator.marketsection;

import android.content.Context;
import android.content.Intent;

import com.soltator.restmanager.vivinomodels.CartBackend;

import analytics.Analytics;

/** A cart's merchant section; its merchant button opens that merchant's wines. */
public class MerchantCartSection {
    public final Context context;
    public final CartBackend cart;
    public final Analytics analytics;

    public MerchantCartSection(Context context, CartBackend cart, Analytics analytics) {
        this.context = context;
        this.cart = cart;
        this.analytics = analytics;
    }

    /**
     * Starts the screen from the section's context rather than from an activity of its own.
     */
    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }
}
