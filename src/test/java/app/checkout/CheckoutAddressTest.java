/*
 * Runs the order summary screen against the stub server with a signed-in user. Each test adds a
 * server-stored wine to a new US cart and stores the server's carts in the local registry before
 * the screen opens. The tests then drive four address paths: the prefill from an earlier checkout,
 * the address finder returning a geocoded address, placing an order with no address, and the
 * finder's manual entry through the shipping step and a card payment. Outcomes are awaited on the
 * zip of the registry's cart and then checked on the screen's own fields. An after-hook drops the
 * app config singleton, since tests write tweak overrides into it.
 */
package app.checkout;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import api.CountryCodeHelper;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.workers.WorkerTestSupport;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.AddressFormatRegistry;
import stubs.server.StubServer;

/**
 * The checkout's delivery address: the order summary starts from the address of the user's last
 * order with the delivery country's format (put to the user to confirm once more when the speed
 * bump is on), and that address's postal code is put on the cart,
 * which drops its delivery service; with none found, the address (and instructions) typed on the
 * shipping step are the ones the order goes with; an order without an address asks for one first.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutAddressTest {

    /**
     * Each test starts from a fresh setup and a signed-in user, because carts, orders and the
     * prefill belong to that user.
     */
    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
    }

    @org.junit.After
    public void dropAppConfig() {
        // Tweak overrides are saved on the instance that getInstance() returns; clearing it keeps
        // one test's tweaks from reaching the next test.
        app.support.AppConfig.instance = null;
    }

    @Test
    public void theLastOrdersAddressIsPrefilledAndItsZipPutOnTheCart() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Prefill Red", "Prefill Estate", "Napa", "us", 1, "2018");
        // One bottle is added to a cart for country us and state CA; the id of the returned cart
        // is used by the checkout, the update and the screen.
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 1, 77L, 30.0), "us", "CA", null, "Test").execute().body();
        Map<String, String> address = new HashMap<>();
        address.put("name", "Ann Buyer");
        address.put("street", "1 Vine St");
        address.put("city", "Napa");
        address.put("state", "CA");
        address.put("zip", "94559");
        address.put("country", "us");
        address.put("email", "ann@example.com");
        PurchaseOrderBody earlier = new PurchaseOrderBody();
        earlier.shipping = new PurchaseOrderBody.Party();
        earlier.shipping.fullAddress = address;
        // Checking out with a body that holds only a shipping address gives the server an earlier
        // order to prefill from.
        CountryCodeHelper.getRestInterface().checkoutCart(cart.id, earlier, CartContext.CHECKOUT).execute();
        // The cart is updated again with express among its body fields, so the null carrier
        // asserted at the end shows that the zip update cleared it.
        CountryCodeHelper.getRestInterface().updateCart(cart.id, new PutCartBody(null, "us", "CA", null, null, "express", null), CartContext.CHECKOUT, null).execute();
        // The screen looks its cart up in the local registry by the id extra, so the server's list
        // is stored there first.
        AddressFormatRegistry.storeCarts(CountryCodeHelper.getRestInterface().getCarts().execute().body());

        Map<String, String> tweaks = new HashMap<>();
        // Turns on the speed bump tweak, with a cooldown value of 30, so the prefilled address is
        // sent for confirmation under request code 1010.
        tweaks.put("address_speed_bump", "on");
        tweaks.put("address_speed_bump_cooldown", "30");
        app.support.AppConfig.getInstance().cache.saveTweaksOverride(tweaks);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity2.class)
                .putExtra("ARG_SHOPPING_CART_ID", cart.id);
        OrderSummaryActivity2 activity = Robolectric.buildActivity(OrderSummaryActivity2.class, intent).setup().get();
        // Waits for the address format to load; the confirmation request and the prefill are read
        // right after this.
        await(() -> activity.addressFormatLoaded);
        // The prefilled address is put to the user to confirm (speed bump, request 1010).
        org.robolectric.shadows.ShadowActivity.IntentForResult bump = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1010, bump.requestCode);
        assertTrue(bump.intent.getStringExtra("ARG_DISPLAY_ADDRESS").contains("1 Vine St"));

        // The US format has a state field, and the prefilled street and zip are the ones from the
        // earlier order.
        assertTrue(activity.addressFormat.fields.containsKey("state"));
        assertEquals("1 Vine St", activity.checkoutState.shippingAddress.get("street"));
        assertEquals("94559", activity.getAddressField("zip"));

        // Choosing the default payment row is followed by the zip reaching the registry's cart;
        // the wait is on that copy, since the update finishes asynchronously.
        activity.onPaymentOptionSelected(activity.defaultRow, true);
        await(() -> "94559".equals(AddressFormatRegistry.getCart(cart.id).shipping_zip));

        assertEquals("94559", activity.cart.shipping_zip);
        // A US cart is priced by state, so its delivery service is chosen again.
        assertNull(activity.cart.carrier_service_system_id);
    }

    /** The order summary of a new US cart of a bottle of the wine NAME Red (NAME Estate) of the year. */
    private OrderSummaryActivity2 summaryOfANewCart(String name, String year) throws Exception {
        // The name and year differ per test, so each cart holds its own wine on the shared stub
        // server.
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), name + " Red", name + " Estate", "Napa", "us", 1, year);
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 1, 77L, 30.0), "us", "CA", null, "Test").execute().body();
        AddressFormatRegistry.storeCarts(CountryCodeHelper.getRestInterface().getCarts().execute().body());
        return Robolectric.buildActivity(OrderSummaryActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderSummaryActivity2.class).putExtra("ARG_SHOPPING_CART_ID", cart.id)).setup().get();
    }

    @Test
    public void anAddressFoundByTheFinderIsTheDeliveryAddressAndItsZipGoesOnTheCart() throws Exception {
        OrderSummaryActivity2 activity = summaryOfANewCart("Finder", "2017");
        CartBackend cart = activity.getCart();

        // Clicking the address field starts the finder for a result; Robolectric does not launch
        // it, so the test builds the finder from that intent and later passes its result back by
        // hand.
        activity.orderViews.addressInput.getEditText().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult open = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        com.soltator.checkout.activities.AddressFinderActivity finder = Robolectric.buildActivity(com.soltator.checkout.activities.AddressFinderActivity.class, open.intent).setup().get();
        // A geocoder-style address with one line, a locality, a postal code and a country code is
        // what the finder turns into the delivery address.
        android.location.Address found = new android.location.Address(java.util.Locale.US);
        found.setAddressLine(0, "9 Cellar Rd");
        found.setLocality("Sonoma");
        found.setPostalCode("95476");
        found.setCountryCode("US");
        // Runs the dispatch runnable in place, delivering the found address to the finder's
        // locator on this thread.
        new app.tasks.DispatchRunnable(17, finder.addressLocator, found).run();
        // Passes the finder's result code and intent to the summary's result handling, as the
        // system would on return.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(open.intent, org.robolectric.Shadows.shadowOf(finder).getResultCode(), org.robolectric.Shadows.shadowOf(finder).getResultIntent());
        await(() -> "95476".equals(AddressFormatRegistry.getCart(cart.id).shipping_zip));

        assertEquals("9 Cellar Rd", activity.addressInfo.address.get("street"));
    }

    @Test
    public void placingAnOrderWithoutADeliveryAddressOpensTheAddressFinderInstead() throws Exception {
        OrderSummaryActivity2 activity = summaryOfANewCart("Unaddressed", "2015");

        // With no delivery address, placing the order starts the finder and sets the required
        // error on the address field.
        activity.placeOrderButton.performClick();

        org.robolectric.shadows.ShadowActivity.IntentForResult open = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.soltator.checkout.activities.AddressFinderActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(activity.getString(soltator.web.app.R.string.required), activity.orderViews.addressInput.getEditText().getError().toString());
    }

    @Test
    public void anAddressTypedAfterTheFindersManualEntryGoesWithTheOrder() throws Exception {
        OrderSummaryActivity2 activity = summaryOfANewCart("Typed", "2016");
        CartBackend cart = activity.getCart();

        activity.orderViews.addressInput.getEditText().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult open = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        com.soltator.checkout.activities.AddressFinderActivity finder = Robolectric.buildActivity(com.soltator.checkout.activities.AddressFinderActivity.class, open.intent).setup().get();
        // Manual entry ends the finder with a result that makes the summary start the shipping
        // step next, read as the next started activity.
        finder.findViewById(soltator.web.app.R.id.enter_manually).performClick();
        org.robolectric.Shadows.shadowOf(activity).receiveResult(open.intent, org.robolectric.Shadows.shadowOf(finder).getResultCode(), org.robolectric.Shadows.shadowOf(finder).getResultIntent());
        org.robolectric.shadows.ShadowActivity.IntentForResult form = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        com.soltator.checkout.activities.CheckoutShippingActivity step = Robolectric.buildActivity(com.soltator.checkout.activities.CheckoutShippingActivity.class, form.intent).setup().get();
        // The shipping-step test's typing helper fills in the form; the zip awaited below and the
        // street checked in the review text come from that helper.
        com.soltator.checkout.activities.CheckoutShippingActivityTest.typeAddress(step, "San Francisco");
        step.deliveryInstructionsInput.getEditText().setText("Leave at the gate");
        step.findViewById(soltator.web.app.R.id.continue_button).performClick();
        org.robolectric.Shadows.shadowOf(activity).receiveResult(form.intent, org.robolectric.Shadows.shadowOf(step).getResultCode(), org.robolectric.Shadows.shadowOf(step).getResultIntent());
        // The typed zip reaching the registry's cart shows that the summary applied the shipping
        // step's result.
        await(() -> "94105".equals(AddressFormatRegistry.getCart(cart.id).shipping_zip));
        assertTrue(activity.reviewOrderController.getAddressText().contains("5 Oak Ave"));

        // Placed with a card, as a person pays.
        OrderSummaryActivity2Test.payByCard(activity);
        // Waits for the placed order to come back, so pendingBody holds the body that was sent.
        await(() -> activity.purchaseOrder != null);

        assertEquals("Leave at the gate", activity.pendingBody.shipping_instructions);
        // The server keeps the order's delivery address: the next checkout starts from it.
        assertEquals("5 Oak Ave", CountryCodeHelper.getRestInterface().getCheckoutPrefill().execute().body().getShipping().address.get("street"));
    }
}
