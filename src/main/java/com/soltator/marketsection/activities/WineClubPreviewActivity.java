package com.soltator.marketsection.activities;

import analytics.Analytics;

/**
 * The box preview of club sign-up ("wine_club_id"): pick a price and a postal code and see the
 * first box with its costs. Continuing goes on to the club's checkout.
 */
public class WineClubPreviewActivity extends WineClubPreviewBaseActivity {

    @Override
    public Analytics.AnalyticsEvent getActionTrackingEvent() {
        return Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION;
    }

    @Override
    public void submitChange() {
        continueToCheckout();
    }
}
