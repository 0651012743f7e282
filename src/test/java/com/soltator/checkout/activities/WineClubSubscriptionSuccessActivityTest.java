/*
 * Checks that the club success screen's "to profile" button starts the main screen with show_tab
 * set to 4 and finishes itself, so the success screen does not stay in the back stack.
 */
package com.soltator.checkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.checkout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After joining a club, the success screen sends the user on to the profile tab of the main
 * screen and leaves the back stack.
 */
@RunWith(RobolectricTestRunner.class)
public class WineClubSubscriptionSuccessActivityTest {

    @Test
    public void toProfileOpensTheMainScreensProfileTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubSubscriptionSuccessActivity.class);
        // The club id is only there because the screen is opened with one.
        intent.putExtra("wine_club_id", 12L);
        WineClubSubscriptionSuccessActivity activity = Robolectric.buildActivity(WineClubSubscriptionSuccessActivity.class, intent).setup().get();

        activity.findViewById(R.id.to_profile).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.MainActivity", next.getComponent().getClassName());
        // The tab is compared as the literal 4; with the default of 0, a missing extra fails.
        assertEquals(4, next.getIntExtra("show_tab", 0));
        assertTrue(activity.isFinishing());
    }
}
