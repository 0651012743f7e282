package app.callbacks;

import com.soltator.workers.WorkerTestSupport;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import api.CountryCodeHelper;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.requestbodies.PostCartBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The shopping carts as the cart button opens them: the user's one cart goes to the US with no
 * state yet, so the screen asks for the state before showing it (its Retry, which asks again, shows
 * only then); a cart with its state shows at
 * once, and its checkout opens the cart's order summary; two carts are listed, a cart's ice pack is
 * put on it from the list or from its info page, the button below goes to the market, a tapped cart
 * opens, and back leaves the list. A cart's link
 * (/carts/{id}) opens that cart, or sign-in first when no user is signed in. A cart left without items is deleted on the
 * server once the user leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartsOverviewActivityTest {

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
    }

    /**
     * A carts answer still on its way when a test ends posts CartChangedEvent to that test's
     * screens, which then laid themselves out in the next test's start-up: a new bus leaves them out.
     */
    @org.junit.After
    public void tearDown() throws Exception {
        WorkerTestSupport.freshEventBus();
    }

    @Test
    public void aCartToTheUsWithoutAStateAsksForTheState() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Cart Red", "Cart Estate", "Napa", "us", 1, "2019");
        CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 1, 79L, 20.0), "us", null, null, "Test").execute();

        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> activity.binding.countryTypeContainer.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.binding.countryTypeContainer.getVisibility());
        assertEquals(activity.getString(R.string.your_state_is_used_to_find_the_best_available_delivery_options_and_discounts),
                activity.binding.subHeading.getText().toString());
        // Retry asks for the state again, so it shows with the question (and only with it)
        assertEquals(true, activity.binding.retryButton.isShown());
    }

    @Test
    public void aCartWithItsStateGoesOnToItsOrderSummary() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Checkout Red", "Cart Estate", "Napa", "us", 1, "2019");
        long cartId = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 1, 79L, 20.0), "us", "CA", null, "Test").execute().body().id;

        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.checkout) != null);
        assertEquals(false, activity.binding.retryButton.isShown());
        activity.findViewById(R.id.checkout).performClick();

        android.content.Intent summary = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.soltator.checkout.activities.OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(cartId, summary.getLongExtra("ARG_SHOPPING_CART_ID", 0));
    }

    @Test
    public void twoCartsAreListedAndTheirIcePackRowsAndTheMarketButtonWork() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Two Carts Red", "Cart Estate", "Napa", "us", 1, "2019");
        CountryCodeHelper.getRestInterface().addItemToCart(new PostCartBody(vintage.id, 1, 81L, 20.0), "us", "CA", null, "Test").execute();
        StubServer.shared().addCart(com.soltator.CoreApplication.getUserId());

        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.carts_list) != null && ((android.view.ViewGroup) activity.findViewById(R.id.carts_list)).getChildCount() == 2);
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.carts_list);
        long shownFirst = ((app.market.ShoppingCartsAdapter) list.getAdapter()).carts.get(0).id;
        list.getChildAt(0).findViewById(soltator.web.app.R.id.ice_pack_checkbox).performClick();
        await(() -> Boolean.TRUE.equals(app.support.AddressFormatRegistry.getCart(shownFirst).ice_pack));

        // The other cart's "What is an ice pack?" page: adding it there puts it on that cart.
        long shownSecond = ((app.market.ShoppingCartsAdapter) list.getAdapter()).carts.get(1).id;
        list.getChildAt(1).findViewById(soltator.web.app.R.id.ice_pack_info_link).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult info = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        com.soltator.checkout.activities.IcePackInfoActivity page = Robolectric
                .buildActivity(com.soltator.checkout.activities.IcePackInfoActivity.class, info.intent).setup().get();
        page.findViewById(soltator.web.app.R.id.add_ice_pack).performClick();
        org.robolectric.Shadows.shadowOf(activity).receiveResult(info.intent, org.robolectric.Shadows.shadowOf(page).getResultCode(), org.robolectric.Shadows.shadowOf(page).getResultIntent());
        await(() -> Boolean.TRUE.equals(app.support.AddressFormatRegistry.getCart(shownSecond).ice_pack));
        assertEquals(Boolean.TRUE, app.support.AddressFormatRegistry.getCart(shownSecond).ice_pack);

        // The button under the list goes to the market.
        activity.findViewById(R.id.browse_market).performClick();
        android.content.Intent market = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.MainActivity", market.getComponent().getClassName());
        assertEquals(app.support.MarketNavigator.MARKET_TAB, market.getIntExtra("show_tab", -1));

        list.getChildAt(0).performClick();
        assertEquals(shownFirst, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getLongExtra("ARG_SHOPPING_CART_ID", 0));

        // Back leaves the list (opened without a cart id) and keeps the carts.
        activity.onBackPressed();
        org.junit.Assert.assertTrue(activity.isFinishing());
        assertEquals(2, app.support.AddressFormatRegistry.getCarts().size());
    }

    @Test
    public void aCartRowTappedWhileItIsRemovedOpensNothing() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Removed Cart Red", "Cart Estate", "Napa", "us", 1, "2019");
        CountryCodeHelper.getRestInterface().addItemToCart(new PostCartBody(vintage.id, 1, 81L, 20.0), "us", "CA", null, "Test").execute();
        StubServer.shared().addCart(com.soltator.CoreApplication.getUserId());

        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.carts_list) != null && ((android.view.ViewGroup) activity.findViewById(R.id.carts_list)).getChildCount() == 2);
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.carts_list);
        app.market.ShoppingCartsAdapter adapter = (app.market.ShoppingCartsAdapter) list.getAdapter();
        adapter.carts.remove(0);
        adapter.notifyItemRemoved(0);

        list.getChildAt(0).performClick();

        org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingACartWithoutItemsDeletesItOnTheServer() throws Exception {
        long cartId = StubServer.shared().addCart(com.soltator.CoreApplication.getUserId());
        // As a backend sends a cart that holds nothing: no items at all.
        com.soltator.restmanager.vivinomodels.CartBackend empty = new com.soltator.restmanager.vivinomodels.CartBackend();
        empty.id = cartId;
        app.support.AddressFormatRegistry.storeCart(empty);

        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class,
                new android.content.Intent().putExtra("ARG_SHOPPING_CART_ID", cartId)).setup().get();
        activity.onBackPressed();
        WorkerTestSupport.runQueuedWork();

        org.junit.Assert.assertFalse(StubServer.shared().hasCart(cartId));
        org.junit.Assert.assertNull(app.support.AddressFormatRegistry.getCart(cartId));
    }

    @Test
    public void aCartsLinkOpensThatCartOnceSignedIn() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Linked Red", "Cart Estate", "Napa", "us", 1, "2019");
        long cartId = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 1, 79L, 20.0), "us", "CA", null, "Test").execute().body().id;
        app.support.AddressFormatRegistry.storeCarts(CountryCodeHelper.getRestInterface().getCarts().execute().body());
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.example.com/carts/" + cartId));

        // No signed-in user stored: the link goes on to sign-in.
        ShoppingCartActivity signedOut = Robolectric.buildActivity(ShoppingCartActivity.class, new android.content.Intent(link)).setup().get();
        android.content.Intent signIn = org.robolectric.Shadows.shadowOf(signedOut).getNextStartedActivity();
        assertEquals("com.soltator.activities.SignInActivity", signIn.getComponent().getClassName());
        assertEquals(link.getData(), signIn.getData());

        com.soltator.databasemanager.vivinomodels.User me = new com.soltator.databasemanager.vivinomodels.User();
        me.id = com.soltator.CoreApplication.getUserId();
        database.DatabaseHelper.getUserDao().insert(me);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, link).setup().get();
        await(() -> activity.findViewById(R.id.checkout) != null);

        assertEquals(cartId, activity.cartId);
        activity.findViewById(R.id.checkout).performClick();
        assertEquals(cartId, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getLongExtra("ARG_SHOPPING_CART_ID", 0));
    }
}
