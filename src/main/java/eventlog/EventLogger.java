package eventlog;

import analytics.Analytics;
import app.core.LoginSession;

/**
 * Sends the events of a screen's controls.
 */
public final class EventLogger {
    private EventLogger() {
    }

    /** A switch was turned: the event carries the switch's name with its new state. */
    public static void logSwitch(LoginSession tracker, Analytics.AnalyticsEvent event, String name, boolean checked) {
        tracker.track(event, name, Boolean.valueOf(checked));
    }
}
