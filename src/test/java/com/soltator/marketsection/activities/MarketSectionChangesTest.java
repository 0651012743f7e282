/*
 * Seeds the same three-option club used by the management tests and a paid subscription at option
 * index 1 with state "ca", then makes changes from the management screen. A new selection goes
 * through a preview screen started for a result, and its OK is fed back with receiveResult.
 * Skipping and cancelling go through the reasons sheet: pickReason builds it from the started
 * intent, taps a row by title and returns the sheet's result to the management screen. Each test
 * then awaits the new subscription state, the screen finishing or the error dialog.
 */
package com.soltator.marketsection.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import api.CountryCodeHelper;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubReason;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;
import stubs.server.TestPayments;

/**
 * Changes a subscriber makes from the club management screen against the stand-in server: a new
 * box selection, a skipped box, a cancelled membership.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSectionChangesTest {
    /**
     * Saved before setUp changes the default, so tearDown can restore it.
     */
    private final Locale locale = Locale.getDefault();
    private StubServer server;
    private long clubId;
    private long subscriptionId;

    @Before
    public void setUp() throws Exception {
        Locale.setDefault(Locale.US);
        server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        clubId = server.addWineClub("us", "USD", 10, "0", new int[] {3, 6, 12}, new String[] {"70", "130", "250"});
        // Index 1 is the 6-bottle, 130 option; the "state"/"ca" pair must come back as
        // pref_key_state on the preview intent.
        subscriptionId = TestPayments.markClubPaid(server, user.getId(), clubId, 1, "state", "ca");
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private MarketSectionActivity shown() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketSectionActivity.class).putExtra("wine_club_id", clubId);
        MarketSectionActivity activity = Robolectric.buildActivity(MarketSectionActivity.class, intent).setup().get();
        // A non-null adapter is taken as the sign that the subscription has loaded.
        await(() -> activity.recyclerView.getAdapter() != null);
        layOut(activity.recyclerView);
        return activity;
    }

    private static void layOut(View list) {
        // The exact 1080 by 4000 size makes the RecyclerView bind enough rows for findViewById; it
        // is reused for the reasons sheet's list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void aNewSelectionIsPreviewedAndTheChangedSubscriptionFetchedAgain() throws Exception {
        MarketSectionActivity activity = shown();
        // Kept to compare by identity, because a subscription fetched again is a new object even
        // when its fields match.
        WineClubSubscriptionInfo before = activity.subscriptionInfo;
        activity.recyclerView.findViewById(R.id.see_your_new_selection).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WineClubManagementPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(clubId, preview.intent.getLongExtra("wine_club_id", 0));
        // The current option index 1 from setUp is passed along as the selection to preview.
        assertEquals(1, preview.intent.getIntExtra("selected_wine_club_option_index", -1));
        assertEquals("ca", preview.intent.getStringExtra("pref_key_state"));

        // Delivers RESULT_OK with an empty data intent, matched to the preview's request through
        // its started intent.
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, new Intent());
        await(() -> activity.subscriptionInfo != before);
        assertNotSame(before, activity.subscriptionInfo);
        // The next-box section must hold the very same object as the activity, showing that the
        // refetch reached the presenter.
        assertSame(activity.subscriptionInfo, activity.subscriptionPresenter.nextBoxSection.subscriptionInfo);
    }

    /** Picks the reason titled so on the reasons screen the management screen opened. */
    private void pickReason(MarketSectionActivity activity, String title) throws InterruptedException {
        // The last intent started for a result is the reasons screen opened by the tap just before
        // this call.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        ReasonActivityWithBottomSheetBehaviour sheet = Robolectric.buildActivity(ReasonActivityWithBottomSheetBehaviour.class, asked.intent).setup().get();
        await(() -> sheet.recyclerView.getAdapter() != null);
        layOut(sheet.recyclerView);
        // Scans the bound rows, each a TextView, for the one whose text equals the title; if none
        // matches, nothing is clicked and the sheet's result is sent as it stands.
        for (int i = 0; i < sheet.recyclerView.getChildCount(); i++) {
            if (title.equals(((TextView) sheet.recyclerView.getChildAt(i)).getText().toString())) {
                sheet.recyclerView.getChildAt(i).performClick();
                break;
            }
        }
        // Hands the sheet's result code and intent to the management screen as if the sheet had
        // returned on its own.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    @Test
    public void aBoxSkippedForAReasonIsSkippedOnTheServerAndShownSkipped() throws Exception {
        // Registers a skip reason with this title on the server so the sheet lists it.
        server.addClubReason("skip", "Still have wine");
        MarketSectionActivity activity = shown();
        activity.recyclerView.findViewById(R.id.skip_this_delivery).performClick();
        pickReason(activity, "Still have wine");
        await(() -> BoxStatus.SKIPPED.equals(activity.subscriptionInfo.boxNext.status));
        assertEquals(BoxStatus.SKIPPED, activity.subscriptionPresenter.nextBoxSection.subscriptionInfo.boxNext.status);
        // The picked title is kept in pendingReason after the skip.
        assertEquals("Still have wine", activity.pendingReason);
    }

    @Test
    public void aMembershipCancelledForAReasonEndsOnTheServerAndClosesTheScreen() throws Exception {
        server.addClubReason("cancel", "Moving abroad");
        MarketSectionActivity activity = shown();
        activity.recyclerView.findViewById(R.id.cancel_membership).performClick();
        pickReason(activity, "Moving abroad");
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The status is read back from the server for this club and subscription, so the
        // cancellation must have been applied there and not just on screen.
        assertEquals(SubscriptionStatus.INACTIVE, CountryCodeHelper.getRestInterface().getSubscriptionInfo(clubId, subscriptionId).execute().body().status);
    }

    @Test
    public void aCancellationTheServerRefusesShowsItsMessageAndStays() throws Exception {
        MarketSectionActivity activity = shown();
        activity.recyclerView.findViewById(R.id.cancel_membership).performClick();
        // No reason is registered on the server in this test, unlike the cancellation test above.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // A reason the server no longer takes.
        WineClubReason dropped = new WineClubReason();
        // A reason built here with only a title and sent as the sheet's result; the server does
        // not know it, so it refuses the cancellation.
        dropped.title = "Dropped reason";
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("WINE_CLUB_REASON_TYPE", ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL)
                .putExtra("WINE_CLUB_SELECTED_REASON", dropped));
        // The loading dialog closing is taken as the sign that the request has finished.
        await(() -> !activity.loadingDialog.isShowing());
        // The refusal's text is read from the standard message view of the latest dialog.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("A cancellation reason is needed", message.getText().toString());
        // A refused cancellation leaves the screen open.
        assertFalse(activity.isFinishing());
    }
}
