/*
 * Tests the club subscription management screen, opened with a wine_club_id extra, against a club
 * seeded in StubServer with three options: 3, 6 and 12 bottles priced 70, 130 and 250 USD. Each
 * test first shapes the subscription on the server through TestPayments, marking it paid at an
 * option index and then skipped, shipped, built or failed. It then opens the screen, waits with
 * await for its data, lays out the RecyclerView and taps rows, checking the intents or server
 * state that follow. The default locale is forced to US for price text and restored after each
 * test.
 */
package com.soltator.marketsection.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import api.CountryCodeHelper;

import androidx.fragment.app.Fragment;

import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.workers.WorkerTestSupport;

import java.util.Locale;

import market.MixedCaseSelectionController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;
import stubs.server.TestPayments;

/**
 * Managing a club subscription, opened with the club's id, against the stand-in server: its next
 * box (skip taken back), its delivery and payment section (cancelling asks for reasons), its last
 * box's order, a payment issue, where each row leads.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSectionActivityTest {
    /**
     * Captured when the test instance is built, before setUp changes it, so tearDown can put back
     * the locale the run started with.
     */
    private final Locale locale = Locale.getDefault();
    private StubServer server;
    private UserBackend user;
    private long clubId;

    @Before
    public void setUp() throws Exception {
        // With the US locale the price in the up-to field formats predictably as "$250".
        Locale.setDefault(Locale.US);
        server = StubServer.shared();
        // The subscriptions TestPayments creates below belong to this signed-in user.
        user = WorkerTestSupport.signIn();
        // markClubPaid's option index picks from these arrays; for example, index 2 is the
        // 12-bottle option priced 250, which the up-to test expects as "$250".
        clubId = server.addWineClub("us", "USD", 10, "0", new int[] {3, 6, 12}, new String[] {"70", "130", "250"});
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /** Opens the screen, waits for its sections and lays them out. */
    private MarketSectionActivity shown() throws InterruptedException {
        MarketSectionActivity activity = open();
        // await polls until the adapter is set, which is taken as the sign that the sections are
        // ready to lay out.
        await(() -> activity.recyclerView.getAdapter() != null);
        layOut(activity);
        return activity;
    }

    private static void layOut(MarketSectionActivity activity) {
        // An exact 1080 by 4000 size leaves room for the sections to be bound, so findViewById can
        // reach rows far down the list.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 4000);
    }

    private MarketSectionActivity open() {
        // The screen is keyed by clubId; tests reassign it to open another club or one that does
        // not exist.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketSectionActivity.class).putExtra("wine_club_id", clubId);
        return Robolectric.buildActivity(MarketSectionActivity.class, intent).setup().get();
    }

    @Test
    public void aSkippedNextBoxIsShownAndItsSkipTakenBack() throws Exception {
        // Option index 1 is the 6-bottle, 130 subscription; skipClubBox marks its next box skipped
        // before the screen loads, so the unskip control must be visible.
        server.skipClubBox(TestPayments.markClubPaid(server, user.getId(), clubId, 1));
        MarketSectionActivity activity = shown();
        assertNotNull(activity.subscriptionPresenter.nextBoxSection);
        View unskip = activity.recyclerView.findViewById(R.id.unskip_this_delivery);
        assertEquals(View.VISIBLE, unskip.getVisibility());

        unskip.performClick();
        // Both the activity's subscriptionInfo and the next-box section's copy are checked, so the
        // section must be refreshed with the new status too.
        await(() -> BoxStatus.SCHEDULED.equals(activity.subscriptionInfo.boxNext.status));
        assertEquals(BoxStatus.SCHEDULED, activity.subscriptionInfo.boxNext.status);
        assertEquals(BoxStatus.SCHEDULED, activity.subscriptionPresenter.nextBoxSection.subscriptionInfo.boxNext.status);
    }

    @Test
    public void theDeliverySectionShowsTheUpToPriceAndCancellingAsksForReasons() throws Exception {
        TestPayments.markClubPaid(server, user.getId(), clubId, 2);
        MarketSectionActivity activity = shown();
        TextInputLayoutWithEditText upTo = activity.recyclerView.findViewById(R.id.up_to);
        // Index 2 is the 250 option, so the field must show the up_to_x string formatted with
        // "$250".
        assertEquals(activity.getString(R.string.up_to_x, "$250"), upTo.getText().toString());

        activity.recyclerView.findViewById(R.id.cancel_membership).performClick();
        // Cancelling does not end the membership directly; it starts the reasons screen for a
        // result with a CANCEL reason type.
        ShadowActivity.IntentForResult reasons = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9006, reasons.requestCode);
        assertEquals(ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL, reasons.intent.getSerializableExtra("WINE_CLUB_REASON_TYPE"));
    }

    @Test
    public void aPaymentIssueAsksForNewPaymentDetails() throws Exception {
        // failClubPayment puts the subscription into a payment issue, which is what brings up the
        // edit payment details row tapped next.
        server.failClubPayment(TestPayments.markClubPaid(server, user.getId(), clubId, 1));
        MarketSectionActivity activity = shown();
        activity.recyclerView.findViewById(R.id.edit_payment_details).performClick();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(WineClubOrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The true flag sets this apart from the plain card row in eachRowOpensWhatItNames, which
        // must send false.
        assertTrue(summary.getBooleanExtra("edit_payment", false));
    }

    @Test
    public void aShippedBoxShowsItsOrderInTheHeaderAndLoadsItsShipments() throws Exception {
        server.addVintage(server.addWine("Shipped Red", "Shipped Estate", server.addRegion("Napa"), "us", 1), "2018");
        // shipClubBox ships the paid subscription's box and returns its purchase order id, which
        // the header must carry.
        String orderId = TestPayments.shipClubBox(server, TestPayments.markClubPaid(server, user.getId(), clubId, 0));
        // open() is used without layout because only the presenter's header state is checked, not
        // the rows.
        MarketSectionActivity activity = open();
        await(() -> activity.shipments != null);
        MixedCaseSelectionController header = activity.subscriptionPresenter.header;
        assertTrue(header.enabled);
        assertEquals(orderId, header.purchaseOrderId);
        // The expected count comes from fetching the same order over the REST interface, so the
        // test does not hard-code how many items the server put in it.
        int lines = CountryCodeHelper.getRestInterface().getPurchaseOrder(orderId).execute().body().items.size();
        assertEquals(lines, header.mixedCase.contents.size());
    }

    @Test
    public void eachRowOpensWhatItNames() throws Exception {
        server.addVintage(server.addWine("Boxed Red", "Boxed Estate", server.addRegion("Sonoma"), "us", 1), "2017");
        // Option 2 with the extra address pair "city" = "Napa"; the subscription is then shipped
        // and given a failed payment, so every row tapped below is on the one screen.
        long subscription = TestPayments.markClubPaid(server, user.getId(), clubId, 2, "city", "Napa");
        TestPayments.shipClubBox(server, subscription);
        server.failClubPayment(subscription);
        MarketSectionActivity activity = shown();
        // Waits for the header to enable, then lays out again so the list is measured with
        // whatever that change added.
        await(() -> activity.subscriptionPresenter.header.enabled);
        layOut(activity);
        ShadowActivity screen = shadowOf(activity);

        activity.recyclerView.findViewById(R.id.box_content).performClick();
        Intent contents = screen.getNextStartedActivity();
        assertEquals(MixedCaseActivity.class.getName(), contents.getComponent().getClassName());
        // The header's mixed case is passed as a serializable extra and compared with equals.
        assertEquals(activity.subscriptionPresenter.header.mixedCase, contents.getSerializableExtra("mixed_case"));

        // Called before the contact tap, which starts a mailto intent.
        app.checkout.OrderSummaryActivity2Test.installMailApp(activity);
        activity.recyclerView.findViewById(R.id.contact_soltator).performClick();
        // The started intent's data must be "mailto:" followed by the app's feedback address
        // string.
        assertEquals("mailto:" + activity.getString(soltator.web.app.R.string.feedback_email_address), screen.getNextStartedActivity().getDataString());

        tap(activity, R.id.shipping_address);
        Intent club = screen.getNextStartedActivity();
        assertEquals(WineClubMainActivity.class.getName(), club.getComponent().getClassName());
        // The shipping address row opens the club's main screen with the same club id.
        assertEquals(clubId, club.getLongExtra("wine_club_id", 0));

        tap(activity, R.id.credit_card_info);
        Intent summary = screen.getNextStartedActivity();
        assertEquals(WineClubOrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The default is true so that a missing extra fails; the plain card row must send false.
        assertFalse(summary.getBooleanExtra("edit_payment", true));

        tap(activity, R.id.up_to);
        // The picker comes in through a fragment transaction, which runs only once the main looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("Select Sub Price");
        // The price picker is found by its tag and must carry the club id in its arguments.
        assertEquals(clubId, picker.requireArguments().getLong("wine_club_id"));

        // A box still being built: its card leads to the box's order.
        clubId = server.addWineClub("us", "USD", 10, "0", new int[] {6}, new String[] {"130"});
        // A second club with a single 6-bottle, 130 option; buildClubBox leaves its box being
        // built and returns the order id. Reassigning clubId makes shown() open this club.
        String orderId = TestPayments.buildClubBox(server, TestPayments.markClubPaid(server, user.getId(), clubId, 0));
        MarketSectionActivity building = shown();
        building.recyclerView.findViewById(R.id.go_to_my_orders).performClick();
        Intent order = shadowOf(building).getNextStartedActivity();
        assertEquals(OrderHistoryDetailsActivity.class.getName(), order.getComponent().getClassName());
        // The order is passed by id under purchase_id.
        assertEquals(orderId, order.getStringExtra("purchase_id"));
    }

    /** A tap on a row's field, as a finger gives it: on the field's text, which covers the row. */
    private static void tap(MarketSectionActivity activity, int row) {
        ((TextInputLayoutWithEditText) activity.recyclerView.findViewById(row)).getEditText().performClick();
    }

    @Test
    public void withoutASubscriptionOrAClubTheScreenCloses() throws Exception {
        MarketSectionActivity activity = open();
        // Nothing is marked paid in this test, so the user has no subscription to the club and the
        // screen must finish itself.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());

        // Adding 1000 gives an id no club was created with, so the second open hits a missing
        // club.
        clubId += 1000;
        MarketSectionActivity noClub = open();
        await(noClub::isFinishing);
        assertTrue(noClub.isFinishing());
        // The loading dialog must be dismissed when the screen closes for a missing club.
        assertFalse(noClub.loadingDialog.isShowing());
    }
}
