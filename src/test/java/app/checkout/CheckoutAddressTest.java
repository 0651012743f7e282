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
 * which drops its delivery service.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutAddressTest {

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
    }

    @org.junit.After
    public void dropAppConfig() {
        app.support.AppConfig.instance = null;
    }

    @Test
    public void theLastOrdersAddressIsPrefilledAndItsZipPutOnTheCart() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Prefill Red", "Prefill Estate", "Napa", "us", 1, "2018");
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
        CountryCodeHelper.getRestInterface().checkoutCart(cart.id, earlier, CartContext.CHECKOUT).execute();
        CountryCodeHelper.getRestInterface().updateCart(cart.id, new PutCartBody(null, "us", "CA", null, null, "express", null), CartContext.CHECKOUT, null).execute();
        AddressFormatRegistry.storeCarts(CountryCodeHelper.getRestInterface().getCarts().execute().body());

        Map<String, String> tweaks = new HashMap<>();
        tweaks.put("address_speed_bump", "on");
        tweaks.put("address_speed_bump_cooldown", "30");
        app.support.AppConfig.getInstance().cache.saveTweaksOverride(tweaks);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity2.class)
                .putExtra("ARG_SHOPPING_CART_ID", cart.id);
        OrderSummaryActivity2 activity = Robolectric.buildActivity(OrderSummaryActivity2.class, intent).setup().get();
        await(() -> activity.addressFormatLoaded);
        // The prefilled address is put to the user to confirm (speed bump, request 1010).
        org.robolectric.shadows.ShadowActivity.IntentForResult bump = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1010, bump.requestCode);
        assertTrue(bump.intent.getStringExtra("ARG_DISPLAY_ADDRESS").contains("1 Vine St"));

        assertTrue(activity.addressFormat.fields.containsKey("state"));
        assertEquals("1 Vine St", activity.checkoutState.shippingAddress.get("street"));
        assertEquals("94559", activity.getAddressField("zip"));

        activity.onPaymentOptionSelected(activity.defaultRow, true);
        await(() -> "94559".equals(AddressFormatRegistry.getCart(cart.id).shipping_zip));

        assertEquals("94559", activity.cart.shipping_zip);
        // A US cart is priced by state, so its delivery service is chosen again.
        assertNull(activity.cart.carrier_service_system_id);
    }

    @Test
    public void anAddressFoundByTheFinderIsTheDeliveryAddressAndItsZipGoesOnTheCart() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Finder Red", "Finder Estate", "Napa", "us", 1, "2017");
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 1, 77L, 30.0), "us", "CA", null, "Test").execute().body();
        AddressFormatRegistry.storeCarts(CountryCodeHelper.getRestInterface().getCarts().execute().body());
        OrderSummaryActivity2 activity = Robolectric.buildActivity(OrderSummaryActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderSummaryActivity2.class).putExtra("ARG_SHOPPING_CART_ID", cart.id)).setup().get();

        activity.orderViews.addressInput.getEditText().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult open = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        com.soltator.checkout.activities.AddressFinderActivity finder = Robolectric.buildActivity(com.soltator.checkout.activities.AddressFinderActivity.class, open.intent).setup().get();
        android.location.Address found = new android.location.Address(java.util.Locale.US);
        found.setAddressLine(0, "9 Cellar Rd");
        found.setLocality("Sonoma");
        found.setPostalCode("95476");
        found.setCountryCode("US");
        new app.tasks.DispatchRunnable(17, finder.addressLocator, found).run();
        org.robolectric.Shadows.shadowOf(activity).receiveResult(open.intent, org.robolectric.Shadows.shadowOf(finder).getResultCode(), org.robolectric.Shadows.shadowOf(finder).getResultIntent());
        await(() -> "95476".equals(AddressFormatRegistry.getCart(cart.id).shipping_zip));

        assertEquals("9 Cellar Rd", activity.addressInfo.address.get("street"));
    }
}
