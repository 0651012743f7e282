/*
 * Drives the wine club landing screen through the ways it is opened. A sign-up deep link loads the
 * club asynchronously and starts sign-up for a result; RESULT_OK then leads to the preview.
 * Malformed links finish the screen and open the main screen on its profile tab. A user with a
 * paid subscription is sent on to subscription management. The learn-more button replaces the
 * landing with the preview. Tests that set the default locale to US rely on the After method to
 * restore it.
 */
package com.soltator.marketsection.activities;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.soltator.activities.MainActivity;
import com.soltator.marketsection.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;
import stubs.server.TestPayments;

/**
 * The wine club landing page opened from a sign-up link: join, then the box preview; "See your
 * first box" opens the preview in its place; a subscriber
 * goes on to manage the subscription; a link that is not a club's sign-up opens the main screen's tab 4, the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class WineClubMainActivityTest {
    /**
     * Captured when each test instance is built and restored after it, because Locale.setDefault
     * changes the whole JVM.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void aSignupLinkLoadsTheClubAndJoiningLeadsToItsPreview() throws Exception {
        Locale.setDefault(Locale.US);
        StubServer server = StubServer.shared();
        WorkerTestSupport.signIn();
        long clubId = server.addWineClub("us", "USD", 15, "0", new int[] {3, 6}, new String[] {"60", "120"});
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://example.org/wine_club/" + clubId + "/signup?acquisition_source=email"));
        WineClubMainActivity activity = Robolectric.buildActivity(WineClubMainActivity.class, link).setup().get();
        // Polls up to 250 × 20 ms, about 5 seconds, draining the looper each round, until the club
        // is loaded.
        for (int i = 0; i < 250 && activity.wineClub == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(activity.wineClub);
        // The club id is parsed from the link's path.
        assertEquals(clubId, activity.clubId);

        activity.findViewById(R.id.join_the_club).performClick();
        ShadowActivity.IntentForResult signup = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WineClubPresentationActivity.class.getName(), signup.intent.getComponent().getClassName());
        // The activity must start sign-up for a result with this request code; the result fed back
        // below is sent to that request.
        assertEquals(9753, signup.requestCode);
        assertEquals(clubId, signup.intent.getLongExtra("wine_club_id", 0));

        // Delivers RESULT_OK for the sign-up intent, as if sign-up completed; the landing then
        // starts the preview.
        shadowOf(activity).receiveResult(signup.intent, Activity.RESULT_OK, new Intent());
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WineClubPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(clubId, preview.getLongExtra("wine_club_id", 0));
    }

    @Test
    public void aLinkThatIsNotAClubsSignupClosesAndOpensTheProfileTab() throws Exception {
        WorkerTestSupport.signIn();
        // Two paths that are not a club sign-up: an extra segment before "signup", and "join" in
        // its place.
        for (String path : new String[] {"/wine_club/4/x/signup", "/wine_club/42/join"}) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org" + path));
            WineClubMainActivity activity = Robolectric.buildActivity(WineClubMainActivity.class, link).setup().get();
            // Such a link finishes the screen during setup; no waiting is needed.
            assertTrue(activity.isFinishing());
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(MainActivity.PROFILE_TAB, main.getIntExtra("show_tab", 0));
        }
    }

    @Test
    public void aSubscriberGoesOnToManageTheSubscription() throws Exception {
        Locale.setDefault(Locale.US);
        StubServer server = StubServer.shared();
        long clubId = server.addWineClub("us", "USD", 15, "0", new int[] {3, 6}, new String[] {"60", "120"});
        // Records a paid subscription for the signed-in user, which makes the landing redirect
        // instead of showing the club.
        TestPayments.markClubPaid(server, WorkerTestSupport.signIn().getId(), clubId, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubMainActivity.class).putExtra("wine_club_id", clubId);
        WineClubMainActivity activity = Robolectric.buildActivity(WineClubMainActivity.class, intent).setup().get();
        // Waits up to about 5 seconds for the screen to finish itself once it sees the
        // subscription.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Intent management = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketSectionActivity.class.getName(), management.getComponent().getClassName());
        assertEquals(clubId, management.getLongExtra("wine_club_id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seeYourFirstBoxOpensTheClubsPreviewInPlaceOfTheLanding() throws Exception {
        Locale.setDefault(Locale.US);
        WorkerTestSupport.signIn();
        long clubId = StubServer.shared().addWineClub("us", "USD", 15, "0", new int[] {6}, new String[] {"120"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubMainActivity.class).putExtra("wine_club_id", clubId);
        WineClubMainActivity activity = Robolectric.buildActivity(WineClubMainActivity.class, intent).setup().get();
        // The landing must stay open after the club loads; it only closes when the button is
        // tapped.
        WorkerTestSupport.await(() -> activity.wineClub != null);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.learn_more).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WineClubPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(clubId, preview.getLongExtra("wine_club_id", 0));
        // The preview is opened in place of the landing, so the landing finishes.
        assertTrue(activity.isFinishing());
    }
}
