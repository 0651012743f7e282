/*
 * Covers two screens. On NewProfileActivity, the offers switch must log an analytics event, and
 * the input field must swap its hint for a clear button once it holds text and is touched. Writing
 * the localeCode preference must change the default locale. On a minimal EngagementBaseActivity
 * subclass, a back press must log one dismiss event and finish.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.soltator.activities.EngagementBaseActivity;
import com.soltator.activities.NewProfileActivity;

import java.util.Locale;

import analytics.Analytics.AnalyticsEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new-profile screen's listeners and an engagement card popup's dismissal. */
@RunWith(RobolectricTestRunner.class)
public class NewProfileAndPopupTest {
    /**
     * Captured when the test instance is built, so the After hook can undo the locale changes that
     * the preference writes cause.
     */
    private final Locale initial = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(initial);
    }

    @Test
    public void newProfileTracksTheOffersSwitchAndFollowsTheLocalePreference() {
        NewProfileActivity activity = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        // Comparing with the count taken just before the flip isolates the one event that this
        // switch change logs.
        int before = activity.tracker.getOccurrences(AnalyticsEvent.NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS);
        activity.marketingSwitch.setChecked(true);
        assertEquals(before + 1, activity.tracker.getOccurrences(AnalyticsEvent.NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS));

        activity.inputField.setText("Bordeaux");
        // The obtained event has action 0, which is ACTION_DOWN, at position (1, 1).
        activity.inputField.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertEquals(View.GONE, activity.inputHint.getVisibility());
        assertEquals(View.VISIBLE, activity.clearInputButton.getVisibility());

        // pt_BR must become language pt with country BR, while a bare de gives a locale with a
        // language only.
        activity.preferences.edit().putString("localeCode", "pt_BR").commit();
        assertEquals(new Locale("pt", "BR"), Locale.getDefault());
        activity.preferences.edit().putString("localeCode", "de").commit();
        assertEquals(new Locale("de"), Locale.getDefault());
    }

    /** A card popup as the app would declare one. */
    public static class CardPopup extends EngagementBaseActivity {
    }

    @Test
    public void dismissingAnEngagementCardTracksItOnceInjected() {
        CardPopup popup = Robolectric.buildActivity(CardPopup.class).setup().get();
        assertTrue(popup.injected);
        assertNotNull(popup.restInterface);
        int before = popup.tracker.getOccurrences(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_DISMISS);
        popup.cardId = 7;
        popup.onBackPressed();
        assertEquals(before + 1, popup.tracker.getOccurrences(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_DISMISS));
        assertTrue(popup.isFinishing());
    }
}
