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

    /** Logs that a checkout screen showed, with the order's VAT value and where the checkout started. */
    public static void logScreenEvent(String vatValue, String screen, String source) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(screen + " vat=" + vatValue + " source=" + source);
    }
}
