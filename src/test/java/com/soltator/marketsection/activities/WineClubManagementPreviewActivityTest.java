/*
 * Exercises the box-change preview of a paid club subscription against the StubServer. The set-up
 * method seeds a wine and a club with three box sizes, marks the club paid and fetches the
 * subscription info. The open helper builds the screen with that info and option index 2. The
 * tests confirm a successful change, a club that never loads, a change the server rejects, and an
 * intent without subscription info.
 */
package com.soltator.marketsection.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import api.CountryCodeHelper;

import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;
import stubs.server.TestPayments;

/**
 * Changing the box of a paid club subscription from its preview, against the stand-in server; a
 * refused change keeps the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class WineClubManagementPreviewActivityTest {
    /**
     * Captured per test instance and restored in tearDown, because setUp changes the JVM-wide
     * default.
     */
    private final Locale locale = Locale.getDefault();
    private StubServer server;
    private long clubId;
    /**
     * Fetched in setUp and sent to the screen as an extra; a test may modify it before calling
     * open.
     */
    private WineClubSubscriptionInfo info;

    @Before
    public void setUp() throws Exception {
        Locale.setDefault(Locale.US);
        server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        server.addVintage(server.addWine("Change Red", "Change Estate", server.addRegion("Lodi"), "us", 1), "2021");
        clubId = server.addWineClub("us", "USD", 10, "0", new int[] {3, 6, 12}, new String[] {"70", "130", "250"});
        long subscriptionId = TestPayments.markClubPaid(server, user.getId(), clubId, 1);
        // A synchronous call through the app's REST interface, so the info is ready before any
        // test opens the screen.
        info = CountryCodeHelper.getRestInterface().getSubscriptionInfo(clubId, subscriptionId).execute().body();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * Builds the screen for the given club id with option index 2 preselected. Tests vary the id
     * to reach failure paths.
     */
    private WineClubManagementPreviewActivity open(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubManagementPreviewActivity.class)
                .putExtra("wine_club_id", id)
                .putExtra("wine_club_subscription_info", info)
                .putExtra("selected_wine_club_option_index", 2)
                .putExtra("pref_key_state", "10001");
        return Robolectric.buildActivity(WineClubManagementPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void confirmingTheNewBoxChangesTheSubscriptionAndReturnsOk() throws Exception {
        WineClubManagementPreviewActivity activity = open(clubId);
        await(() -> activity.mixedCase != null);
        // Option index 2 is the third of the club's box sizes 3, 6 and 12, hence 12 bottles.
        assertEquals(12, activity.viewModel.optionLiveData.getValue().bottleCount);

        activity.binding.confirmButton.performClick();
        // Confirming sends the change asynchronously; the screen finishes only once it succeeds.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void confirmingWithoutAPreviewedBoxSaysSoAndStays() throws Exception {
        // The id 1000 above the seeded club matches no club, so no box preview loads and the
        // status shows the unavailable message.
        WineClubManagementPreviewActivity activity = open(clubId + 1000);
        String missing = activity.getString(R.string.wine_club_not_available);
        await(() -> missing.equals(activity.binding.status.getText().toString()));

        activity.binding.confirmButton.performClick();
        // Drains the looper so the error dialog is shown before it is read.
        ShadowLooper.idleMainLooper();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.something_went_wrong_please_try_again_later), message.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aChangeTheServerRefusesSaysSoAndStays() throws Exception {
        // Moves the subscription id to one the server does not have, so the change request fails
        // while the preview still loads.
        info.id += 1000;
        WineClubManagementPreviewActivity activity = open(clubId);
        await(() -> activity.mixedCase != null);
        activity.binding.confirmButton.performClick();
        // The progress bar hides when the request returns; only then is the error dialog there to
        // check.
        await(() -> activity.binding.progressBar.getRoot().getVisibility() == View.GONE);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.something_went_wrong_please_try_again_later), message.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anIntentWithoutTheSubscriptionClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubManagementPreviewActivity.class)
                .putExtra("wine_club_id", clubId);
        // Without the subscription info extra the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(WineClubManagementPreviewActivity.class, intent).setup().get().isFinishing());
    }
}
