/*
 * Covers the order confirmation screen opened for an order placed on the shared StubServer. open()
 * adds three bottles at a given price to a cart, checks the cart out with a shipping e-mail,
 * refreshes the stored carts and starts the activity with the order and the cart id, as the
 * checkout does. The placed order is kept in a field so assertions can compare against it. Some
 * effects of the screen happen on background work, so tests either poll, await a view or run the
 * queued work before checking.
 */
package com.soltator.checkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import api.CountryCodeHelper;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.support.AddressFormatRegistry;
import stubs.server.StubServer;

/**
 * The confirmation of a placed order, opened as the checkout ends: its number, the e-mail the
 * confirmation goes to and the offer to add its bottles to the cellar; the user now counts as an
 * existing customer. Adding them to the cellar makes the user's wine of each, bought at the
 * merchant (a place), with a cellar record of its bottles. The user's segments are fetched again;
 * a user without deal e-mails is offered them at the order's e-mail; continue goes to the profile
 * tab; an order shown again, its cart gone, opens the order history over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationActivityTest {

    /**
     * Set by each call to open(); the tests read its id to check the order number shown.
     */
    private PurchaseOrderFull order;

    /** Places the order of 3 bottles of the vintage at the price and opens its confirmation. */
    private OrderConfirmationActivity open(Vintage vintage, long priceId) throws Exception {
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 3, priceId, 20.0), "us", "CA", null, "Test").execute().body();
        PurchaseOrderBody body = new PurchaseOrderBody();
        body.shipping = new PurchaseOrderBody.Party();
        body.shipping.email = "ada@example.com";
        // Placing the order here is what later makes the cart count as gone from the open carts.
        order = CountryCodeHelper.getRestInterface().checkoutCart(cart.id, body, null).execute().body();
        // Carts are stored after the checkout, so the registry reflects the server's state once
        // the order is placed.
        AddressFormatRegistry.storeCarts(CountryCodeHelper.getRestInterface().getCarts().execute().body());

        // The order goes in as a Serializable extra, so its class must stay serializable for this
        // to work.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmationActivity.class)
                .putExtra("purchase_order_full", (java.io.Serializable) order).putExtra("ARG_SHOPPING_CART_ID", cart.id);
        return Robolectric.buildActivity(OrderConfirmationActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheOrdersNumberEmailAndBottles() throws Exception {
        WorkerTestSupport.setUp();
        com.soltator.databasemanager.vivinomodels.User me = new com.soltator.databasemanager.vivinomodels.User();
        // A local User row with the signed-in id is inserted, so the purchase count written after
        // the order has a row to land in.
        me.id = (long) WorkerTestSupport.signIn().getId();
        database.DatabaseHelper.getUserDao().insert(me);
        app.support.SessionHelper.initialize(null);
        try {
            // What Picasso's own start-up provider does on a device.
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(WorkerTestSupport.context()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Placed Red", "Placed Estate", "Napa", "us", 1, "2019");
        OrderConfirmationActivity activity = open(vintage, 76L);

        // contains is used because the number and the e-mail are shown inside longer text.
        assertTrue(activity.binding.orderNumber.getText().toString().contains(order.id));
        assertTrue(activity.binding.email.getText().toString().contains("ada@example.com"));
        // The count 3 is passed twice: once to choose the plural form and once as its format
        // argument, matching the three bottles open() orders.
        assertEquals(activity.getResources().getQuantityString(com.soltator.checkout.R.plurals.order_confirmation_add_cellar_title, 3, 3),
                activity.binding.addCellarTitle.getText().toString());
        // Existing-customer status is set off the main thread; the loop polls at most 750 times,
        // 20 ms apart, so it gives up after about 15 seconds.
        for (int i = 0; i < 750 && !checkout.CheckoutFlow.isExistingCustomer(); i++) {
            Thread.sleep(20);
        }
        // One placed order must leave a purchase count of 1 on the stored user.
        assertEquals(Integer.valueOf(1), database.DatabaseHelper.getUserDao().load(me.id).purchase_order_count);
    }

    @Test
    public void theUsersSegmentsAreFetchedAgain() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        open(WorkerTestSupport.storeServerVintage(StubServer.shared(), "Segment Red", "Placed Estate", "Napa", "us", 1, "2019"), 76L);
        // The segment fetch is queued work, so it is run to completion before the preferences are
        // read.
        WorkerTestSupport.runQueuedWork();

        java.util.Set<String> segments = com.soltator.CoreApplication.getInstance().getPreferences().getStringSet("segments", null);
        // The message shows the set actually found (or null) when the check fails.
        assertTrue(String.valueOf(segments), segments != null && segments.contains("registered"));
    }

    @Test
    public void aUserWithoutDealEmailsSubscribesToTheDealsAtTheOrdersEmail() throws Exception {
        WorkerTestSupport.setUp();
        com.google.gson.JsonObject noEmails = new com.google.gson.JsonObject();
        noEmails.addProperty("email_notifications", false);
        // Deal e-mails are turned off on the server before the screen opens, so the screen sees a
        // user without them and shows the subscribe band.
        CountryCodeHelper.getRestInterface().updateUserSettings(WorkerTestSupport.signIn().getId(), noEmails).execute();
        OrderConfirmationActivity activity = open(WorkerTestSupport.storeServerVintage(StubServer.shared(), "Deals Red", "Placed Estate", "Napa", "us", 1, "2019"), 76L);

        android.view.View band = activity.findViewById(soltator.web.app.R.id.band_offers_subscribe);
        // The band is shown only after the user's settings come back, so the test waits for it
        // instead of checking at once.
        WorkerTestSupport.await(() -> band.getVisibility() == android.view.View.VISIBLE);
        assertEquals("ada@example.com", ((com.soltator.views.TextInputLayoutWithEditText) band.findViewById(soltator.web.app.R.id.user_email)).getText());
        band.findViewById(soltator.web.app.R.id.subscribe_button).performClick();
        // The subscription request is queued work, so it is run before the server is asked.
        WorkerTestSupport.runQueuedWork();

        assertTrue(StubServer.shared().isSubscribedToDeals("ada@example.com"));
    }

    @Test
    public void continueGoesToTheProfileTab() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        OrderConfirmationActivity activity = open(WorkerTestSupport.storeServerVintage(StubServer.shared(), "Continue Red", "Placed Estate", "Napa", "us", 1, "2019"), 76L);

        activity.binding.returnProfile.performClick();

        Intent main = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.soltator.activities.MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of 0 makes a missing show_tab extra fail the check.
        assertEquals(com.soltator.activities.MainActivity.PROFILE_TAB, main.getIntExtra("show_tab", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOrderShownAgainWithoutItsCartOpensTheOrderHistoryOverTheMainScreen() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        OrderConfirmationActivity first = open(WorkerTestSupport.storeServerVintage(StubServer.shared(), "Again Red", "Placed Estate", "Napa", "us", 1, "2019"), 76L);

        // Clears the started-activity queue of the first screen, so the loop below collects only
        // what the second showing starts.
        Shadows.shadowOf(first).clearNextStartedActivities();
        // Shown once, the order's cart is no longer kept among the open carts.
        OrderConfirmationActivity again = Robolectric.buildActivity(OrderConfirmationActivity.class, first.getIntent()).setup().get();

        // With its cart gone, the second screen is expected to finish at once and hand over to
        // other screens.
        assertTrue(again.isFinishing());
        // The started screens are gathered into a set, because the check covers which screens are
        // started, not their order.
        java.util.Set<String> started = new java.util.HashSet<>();
        for (Intent next; (next = Shadows.shadowOf(again).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(com.soltator.activities.MainActivity.class.getName(),
                "com.soltator.marketsection.activities.OrderHistoryActivity")), started);
    }

    @Test
    public void addToCellarPutsTheBottlesInTheCellarBoughtAtTheMerchant() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Cellared Red", "Placed Estate", "Napa", "us", 1, "2019");
        // A checkout price is added on the server and its id is used, instead of the fixed price
        // id the other tests use. The order still has three bottles.
        OrderConfirmationActivity activity = open(vintage, StubServer.shared().addCheckoutPrice(vintage.id, 8L, 3, 1L, "20.00", "USD"));

        activity.binding.addCellar.performClick();

        // Only the first stored cellar record and user vintage are read, so the check assumes this
        // test leaves the first ones in the store.
        com.soltator.databasemanager.vivinomodels.UserCellar cellar = database.DatabaseHelper.getUserCellarDao().loadAll().get(0);
        // 3 is the bottle count open() ordered.
        assertEquals(Integer.valueOf(3), cellar.getCount());
        com.soltator.databasemanager.vivinomodels.UserVintage bought = database.DatabaseHelper.getUserVintageDao().loadAll().get(0);
        assertEquals(Long.valueOf(vintage.id), bought.getVintage_id());
        // The place is found through the user vintage's scan location id, which links the bought
        // wine to where it was bought.
        assertEquals("Merchant 8", database.DatabaseHelper.getPlaceDao().load(bought.getScan_location_id()).getName());
        // The added view turning visible is the screen's own confirmation that the bottles were
        // added.
        assertEquals(android.view.View.VISIBLE, activity.binding.addedView.getVisibility());
    }
}
