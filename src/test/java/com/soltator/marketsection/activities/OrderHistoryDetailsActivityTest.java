/*
 * Drives OrderHistoryDetailsActivity against the shared StubServer as a signed-in user. Orders are
 * placed through the REST interface and opened by id in the "purchase_id" extra. The tests call
 * the activity's methods or click its views, then wait with await, since loading, cancelling and
 * reordering finish off the test thread. They check the action bar title, the result handed back
 * to the order list, dialogs found by fragment tag, and the ViewFlipper's child while offline and
 * online. They also check the cart a reorder makes and the intents started by the address link and
 * the buy-again buttons.
 */
package com.soltator.marketsection.activities;

import com.soltator.workers.WorkerTestSupport;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import api.CountryCodeHelper;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.marketsection.R;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import events.ReorderItemsEvent;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;
import stubs.server.TestPayments;

/**
 * A past order's page against the stand-in server: the order loads (its wines stored), a cancel of an order that is
 * no longer new is explained, a new one is cancelled from its "Cancel order" action, and "reorder" puts its items in a cart and opens it;
 * a wine of the order is bought again through its buying options, or at today's price; with the
 * address change link switched on, an order still to be sent offers its address change page;
 * offline, the offline page's Retry loads the order once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryDetailsActivityTest {
    /**
     * The shared StubServer, set in setUp; tests use it to mark orders paid, read order status,
     * set market prices and check carts.
     */
    private StubServer server;
    /**
     * The vintage of the order placeOrder made last; each call overwrites it, so tests read its id
     * right after placing the order.
     */
    private Vintage vintage;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        WorkerTestSupport.signIn();
    }

    /** An order placed for two bottles of a new wine; it waits for a payment that never comes. */
    private String placeOrder() throws Exception {
        // Each call stores a fresh server vintage, so every order has a wine of its own.
        vintage = WorkerTestSupport.storeServerVintage(server, "Order Red", "Order Estate", "Napa", "us", 1, "2019");
        // The cart asks for 2 bottles of that vintage.
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 2, 77L, 30.0), "us", "CA", null, "Test").execute().body();
        // Checkout creates the order, and its id is returned. No payment is made, so the order
        // stays unpaid until TestPayments.markOrderPaid is called on it.
        return CountryCodeHelper.getRestInterface().checkoutCart(cart.id, new PurchaseOrderBody(), null)
                .execute().body().id;
    }

    /**
     * Opens the details screen for an order id and waits until activity.adapter is non-null before
     * returning the activity.
     */
    private OrderHistoryDetailsActivity open(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class);
        intent.putExtra("purchase_id", orderId);
        OrderHistoryDetailsActivity activity = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, intent).setup().get();
        await(() -> activity.adapter != null);
        return activity;
    }

    @Test
    public void theOrderLoadsAndAnOrderNoLongerNewIsNotCancelled() throws Exception {
        String orderId = placeOrder();
        // The ordered wine is deleted from the local store first, so finding it again below shows
        // that loading the order stored it.
        database.DatabaseHelper.getVintageDao().deleteByKey(vintage.id);
        OrderHistoryDetailsActivity activity = open(orderId);

        assertNotNull(activity.adapter);
        // The loaded order's wines are stored (market TaskRunnable 3, OrderTracker).
        await(() -> database.DatabaseHelper.getVintageDao().load(vintage.id) != null);
        assertEquals(orderId, activity.purchaseOrder.id);
        // The title is the order_id string formatted with the order's id.
        assertEquals(activity.getString(R.string.order_id, orderId), activity.getSupportActionBar().getTitle().toString());

        // This order was never marked paid, and the test expects the cancel to be refused with the
        // "NotNew" dialog rather than carried out.
        activity.cancelPurchaseOrder(orderId);
        // The cancel's outcome arrives asynchronously, so the dialog is awaited.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("NotNew") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("NotNew"));
        // the fetched order goes back to the order list as the updated one
        Intent result = shadowOf(activity).getResultIntent();
        // RESULT_OK is set even though nothing was cancelled.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(orderId, ((PurchaseOrder) result.getParcelableExtra("updated_purchase_order")).id);
    }

    @Test
    public void aNewOrderIsCancelledAndTheUserIsTold() throws Exception {
        String orderId = placeOrder();
        // Marking the order paid makes it one the screen lets the user cancel.
        TestPayments.markOrderPaid(server, orderId);
        OrderHistoryDetailsActivity activity = open(orderId);

        // the action bar's "Cancel order" asks first; its confirm cancels the order
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View action = find(activity.getWindow().getDecorView(), activity.getString(R.string.cancel_order));
        assertNotNull(action);
        action.performClick();
        // After this idle the "CancelOrder" dialog fragment exists, and its positive button
        // confirms.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CancelOrder")).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // "CancelConfirm" appears once the server has cancelled. The server's status and the
        // screen's order both read cancelled.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CancelConfirm") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CancelConfirm"));
        assertEquals("Cancelled", server.orderStatus(orderId));
        assertEquals(com.soltator.jsonModels.Status.Cancelled, activity.purchaseOrder.status);
        // After another idle the menu is rebuilt. find checks isShown, so null here means the
        // cancelled order shows no visible "Cancel order" action.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.cancel_order)));
    }

    @Test
    public void offlineTheOfflinePageShowsAndRetryLoadsTheOrderOnceOnline() throws Exception {
        String orderId = placeOrder();
        // The active network is saved, then cleared, so the screen starts offline; the saved one
        // is restored later.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OrderHistoryDetailsActivity activity = Robolectric.buildActivity(OrderHistoryDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class).putExtra("purchase_id", orderId)).setup().get();
        // As these assertions read it, child 1 of the flipper is the offline page and child 0 the
        // order content.
        assertEquals(1, activity.viewFlipper.getDisplayedChild());

        // still offline, Retry stays on the offline page
        activity.findViewById(R.id.btnRetry).performClick();
        assertEquals(1, activity.viewFlipper.getDisplayedChild());

        // Restoring the network and idling does not leave the offline page; only the Retry click
        // below does.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewFlipper.getDisplayedChild());
        activity.findViewById(R.id.btnRetry).performClick();
        // Once online, Retry switches to child 0 at once, and the order then loads in the
        // background, which is awaited.
        assertEquals(0, activity.viewFlipper.getDisplayedChild());
        await(() -> activity.purchaseOrder != null);
        assertEquals(orderId, activity.purchaseOrder.id);
    }

    @Test
    public void offlineAReorderOnItsBackgroundThreadHidesTheProgressOnTheMainThread() throws Exception {
        // The reorder handler runs on a separate thread while offline, as an event delivered in
        // the background would.
        OrderHistoryDetailsActivity activity = open(placeOrder());
        // The progress view is shown first, so hiding it can be observed.
        activity.progressContainer.setVisibility(View.VISIBLE);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Throwables from the event thread are kept here, because an exception on another thread
        // would not fail the JUnit test by itself.
        Throwable[] thrown = new Throwable[1];
        Thread eventThread = new Thread(() -> {
            try {
                activity.onEventBackgroundThread(new ReorderItemsEvent(Collections.singletonList(
                        new ReorderItemsEvent.ReorderItem(vintage.id, 1, 77L, 30.0)), new ArrayList<>()));
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        eventThread.start();
        // join waits for the handler to return. Anything it posted to the main looper runs when
        // the looper is idled for a second.
        eventThread.join();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // The handler must not throw off the main thread, and the progress view must end up GONE.
        assertNull(thrown[0]);
        assertEquals(View.GONE, activity.progressContainer.getVisibility());
    }

    /**
     * Searches depth-first from a view for a shown TextView whose text equals the given string,
     * returning the first match in child order or null. The isShown check skips hidden views,
     * which the cancel test relies on once its action goes away.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition tests instanceof before the cast, so a leaf view ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void withTheLinkSwitchedOnAnOrderStillToBeSentOffersItsAddressChangePage() throws Exception {
        // Turns the "address_change_link" tweak on through the config cache override before the
        // order is placed and the screen opened.
        app.support.AppConfig.getInstance().cache.saveTweaksOverride(Collections.singletonMap("address_change_link", "on"));
        String orderId = placeOrder();
        OrderHistoryDetailsActivity activity = open(orderId);
        // Scrolls to the adapter's last row so it is bound before the edit_address view is looked
        // up.
        activity.itemsRecyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View link = activity.findViewById(R.id.edit_address);
        assertTrue(link.isShown());
        link.performClick();
        // The link is expected to start WebViewActivity with set_result_ok_on_finish set to true.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.soltator.activities.WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("set_result_ok_on_finish", false));
    }

    @Test
    public void reorderPutsTheItemsInACartAndOpensIt() throws Exception {
        String orderId = placeOrder();
        OrderHistoryDetailsActivity activity = open(orderId);
        Vintage other = WorkerTestSupport.storeServerVintage(server, "Gone Red", "Order Estate", "Napa", "us", 1, "2018");

        // A second vintage is passed as unavailable; the test expects this list to reach the cart
        // screen unchanged.
        ArrayList<Long> unavailable = new ArrayList<>(Collections.singletonList(other.id));
        // Called directly on the test thread with 3 bottles of the ordered wine. The handler is
        // expected to create a cart on the server and start ShoppingCartActivity with its id.
        activity.onEventBackgroundThread(new ReorderItemsEvent(Collections.singletonList(
                new ReorderItemsEvent.ReorderItem(vintage.id, 3, 77L, 30.0)), unavailable));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the hasCart check.
        long cartId = next.getLongExtra("ARG_SHOPPING_CART_ID", -1);
        assertTrue(server.hasCart(cartId));
        assertEquals(unavailable, next.getSerializableExtra("unavailable_vintages"));
    }

    @Test
    public void aWineOfTheOrderIsBoughtAgain() throws Exception {
        String orderId = placeOrder();
        // A market price of "28" USD is set for the ordered wine before the screen opens, so the
        // item adapter has a price to load.
        server.setMarketPrice(vintage.id, "28", "USD", "xdo");
        OrderHistoryDetailsActivity activity = open(orderId);
        android.widget.FrameLayout list = new android.widget.FrameLayout(activity);
        // The row is created under a bare FrameLayout parent and bound by hand only after prices
        // is non-empty, so position 0 binds with its price.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = activity.adapter.itemAdapter.onCreateViewHolder(list);
        await(() -> !activity.adapter.itemAdapter.prices.isEmpty());
        activity.adapter.itemAdapter.onBindViewHolder(row, 0);

        // buy_again opens BuyingOptionsActivity for the ordered vintage.
        row.itemView.findViewById(soltator.web.app.R.id.buy_again).performClick();
        Intent options = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.BuyingOptionsActivity", options.getComponent().getClassName());
        assertEquals((long) vintage.id, options.getLongExtra("VINTAGE_ID", 0));
        // add_to_cart starts a screen for the same vintage, with FROM_SCREEN set to ORDER_HISTORY.
        row.itemView.findViewById(soltator.web.app.R.id.add_to_cart).performClick();
        Intent wine = shadowOf(activity).getNextStartedActivity();
        assertEquals((long) vintage.id, wine.getLongExtra("VINTAGE_ID", 0));
        assertEquals(app.support.FeedSource.ORDER_HISTORY, wine.getSerializableExtra("FROM_SCREEN"));
    }
}
