/*
 * Tests event tracking end to end under Robolectric with Firebase Analytics shadowed. Before each
 * test, the shadow's captured name and params are cleared and a new AppConfig gets an analytics
 * object built on a null measurement. After each test, AppConfig.instance is dropped so that no
 * test sees another's. One test checks how property names and values become Bundle entries; the
 * other checks LoginSession's per-event counts.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import analytics.Analytics.AnalyticsEvent;
import app.core.LoginSession;
import app.support.AppConfig;

/**
 * A tracked event goes through AppConfig.logEvent to Firebase Analytics, with its names
 * normalised there. Firebase's logEvent is replaced by a shadow that keeps what it was given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsTest.ShadowFirebaseAnalytics.class,
        instrumentedPackages = "com.google.firebase.analytics")
public class AnalyticsTest {

    /** Keeps the last event instead of handing it to the measurement SDK. */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowFirebaseAnalytics {
        static String name;
        static Bundle params;

        /**
         * An empty constructor body, so new FirebaseAnalytics(null) builds without the real SDK
         * behind it.
         */
        @Implementation
        protected void __constructor__(zzee measurement) {
        }

        @Implementation
        protected void logEvent(String eventName, Bundle eventParams) {
            name = eventName;
            params = eventParams;
        }
    }

    @Before
    public void giveAppConfigAnAnalytics() {
        ShadowFirebaseAnalytics.name = null;
        ShadowFirebaseAnalytics.params = null;
        AppConfig.instance = new AppConfig();
        AppConfig.instance.analytics = new FirebaseAnalytics(null);
    }

    @After
    public void dropAppConfig() {
        AppConfig.instance = null;
    }

    @Test
    public void propertyNamesAreNormalisedAndOnlyStringValuesArrive() {
        Analytics.getInstance().track(AnalyticsEvent.CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE,
                "API - Match status", "matched", "Event occurences", 2);

        assertEquals("CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE", ShadowFirebaseAnalytics.name);
        Bundle params = ShadowFirebaseAnalytics.params;
        // Two pairs go in and two entries come out, with "API - Match status" arriving as
        // API__Match_status. The Event_occurences key is present, but its value 2 is not a String,
        // so getString returns null.
        assertEquals(2, params.size());
        assertEquals("matched", params.getString("API__Match_status"));
        assertNull(params.getString("Event_occurences"));
    }

    @Test
    public void theSessionCountsEachEventItTracksAndSendsIt() {
        LoginSession session = new LoginSession();
        // Each track passes the count read before that call, so the first sends "0" and the second
        // sends "1". Afterwards the count is 2, and an event that was never tracked stays at 0.
        session.track(AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE, "Event occurences",
                String.valueOf(session.getOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE)));
        session.track(AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE, "Event occurences",
                String.valueOf(session.getOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE)));

        assertEquals(2, session.getOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE));
        assertEquals(0, session.getOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD));
        assertEquals("CAMERA_FLOW__BUTTON_RETAKE", ShadowFirebaseAnalytics.name);
        assertEquals("1", ShadowFirebaseAnalytics.params.getString("Event_occurences"));
    }
}
