/*
 * Builds the explainer from the extras a caller would pass: two analytics events, a tracking name
 * and a REGION search type. It checks that the screen is still open after setup, clicks its
 * button, and checks that it is now finishing.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.Analytics;
import app.signals.SearchSignalHolder;

/**
 * The search-signal explainer stays until its button is tapped, which closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DalroRelSearchSignalExplainerActivityTest {

    @Test
    public void theButtonClosesTheExplainer() {
        // setup() runs the activity through creation to resumed with these extras in its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DalroRelSearchSignalExplainerActivity.class)
                .putExtra("TRACKING_EVENT_SHOW", Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION)
                .putExtra("TRACKING_EVENT_ACTION", Analytics.AnalyticsEvent.MARKET_ACTION_BAND)
                .putExtra("TRACKING_TYPE_NAME", "Search signal")
                .putExtra("SEARCH_TYPE", SearchSignalHolder.REGION);
        DalroRelSearchSignalExplainerActivity activity =
                Robolectric.buildActivity(DalroRelSearchSignalExplainerActivity.class, intent).setup().get();
        // Guards against a screen that closes on its own, which would let the later isFinishing
        // check pass without the click.
        assertFalse(activity.isFinishing());

        activity.button.performClick();

        assertTrue(activity.isFinishing());
    }
}
