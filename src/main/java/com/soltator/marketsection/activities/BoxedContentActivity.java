package com.soltator.marketsection.activities;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCase;

import analytics.Analytics;

/**
 * The wines of a club box, before signing up to the club with the option (price tier) chosen, or,
 * opened with "FROM_WINE_CLUB_PRV_ORDER_ISSUE_FLOW", for a subscriber's box.
 */
public class BoxedContentActivity extends BaseActivity {
    public long wineClubId;
    public WineClub wineClub;
    public MixedCase mixedCase;
    public WineClubOptions priceTier;
    /** Opens the screen that edits the box's selection. */
    public ActivityResultLauncher<Intent> selectionLauncher;

    /** Whether the box is a subscriber's, shown from an order issue. */
    public boolean isSubscriberFlow() {
        return getIntent().getBooleanExtra("FROM_WINE_CLUB_PRV_ORDER_ISSUE_FLOW", false);
    }

    /** Sign-up actions for a box before signing up, management actions for a subscriber's. */
    public Analytics.AnalyticsEvent getTrackingEvent() {
        return isSubscriberFlow() ? Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION : Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION;
    }

    /** The tracked type of the flow. */
    public String getFlowType() {
        return isSubscriberFlow() ? "Subscription management" : "Signup";
    }
}
