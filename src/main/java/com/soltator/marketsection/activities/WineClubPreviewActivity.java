package com.soltator.marketsection.activities;

import android.os.Bundle;

import analytics.Analytics;
import app.support.InjectedContextListener;

/**
 * The box preview of club sign-up ("wine_club_id"): pick a price and a postal code and see the
 * first box with its costs. Continuing goes on to the club's checkout.
 */
public class WineClubPreviewActivity extends WineClubPreviewBaseActivity {
    /** Holds the continue button, which takes no taps while the preview loads. */
    public InjectedContextListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (binding != null) {
            listener = new InjectedContextListener(binding.continueButton);
        }
    }

    @Override
    public Analytics.AnalyticsEvent getActionTrackingEvent() {
        return Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION;
    }

    @Override
    public void submitChange() {
        continueToCheckout();
    }
}
