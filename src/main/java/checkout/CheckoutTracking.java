package checkout;

import analytics.Analytics;
import app.core.LoginSession;

/**
 * Tracks the steps of a checkout screen through the screen's session tracker.
 */
public final class CheckoutTracking {

    private CheckoutTracking() {
    }

    public static void track(LoginSession tracker, Analytics.AnalyticsEvent event) {
        tracker.track(event);
    }
}
