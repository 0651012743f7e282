package com.soltator.marketsection.activities;

import com.soltator.workers.WorkerTestSupport;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;

import api.CountryCodeHelper;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import stubs.server.TestPayments;

/** The order history as the profile opens it: the user's orders load from the stand-in server,
 * a long press on one copies its id, and an order cancelled on its details page comes back to its row;
 * orders past the first page of 20 load as the list scrolls to its end, and a pull loads the first page again. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivityTest {

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
    }

    /** Orders of one bottle of a new wine, each checked out from the same cart, which is returned. */
    private static CartBackend placeOrders(String wine, int count) throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), wine, "History Estate", "Napa", "us", 1, "2019");
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 1, 78L, 30.0), "us", "CA", null, "Test").execute().body();
        for (int i = 0; i < count; i++) {
            CountryCodeHelper.getRestInterface().checkoutCart(cart.id, new PurchaseOrderBody(), null).execute();
        }
        return cart;
    }

    /** The screen's order list, measured and laid out on a phone-sized screen. */
    private static androidx.recyclerview.widget.RecyclerView laidOut(OrderHistoryActivity activity) {
        androidx.recyclerview.widget.RecyclerView list = activity.fragment.recyclerView;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theUsersOrdersAreListed() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "History Red", "History Estate", "Napa", "us", 1, "2019");
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 2, 78L, 30.0), "us", "CA", null, "Test").execute().body();
        String orderId = CountryCodeHelper.getRestInterface().checkoutCart(cart.id, new PurchaseOrderBody(), null)
                .execute().body().id;

        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        await(() -> activity.fragment.adapter != null && activity.fragment.adapter.orders.size() == 1);

        assertEquals(1, activity.fragment.adapter.orders.size());
        assertEquals(orderId, activity.fragment.adapter.orders.get(0).id);

        // A long press on the order's row copies its id.
        androidx.recyclerview.widget.RecyclerView list = laidOut(activity);
        list.getChildAt(0).performLongClick();
        android.content.ClipboardManager clipboard = activity.getSystemService(android.content.ClipboardManager.class);
        assertEquals(orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // "Details" opens the order (the manifest must declare the screen); the order cancelled there comes back to its row.
        TestPayments.markOrderPaid(StubServer.shared(), orderId);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        list.getChildAt(0).findViewById(soltator.web.app.R.id.show_order_details_container).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult details = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        OrderHistoryDetailsActivity page = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, details.intent).setup().get();
        await(() -> page.purchaseOrder != null);
        page.cancelPurchaseOrder(orderId);
        await(() -> page.purchaseOrder.status == com.soltator.jsonModels.Status.Cancelled);
        org.robolectric.Shadows.shadowOf(activity).receiveResult(details.intent, org.robolectric.Shadows.shadowOf(page).getResultCode(), org.robolectric.Shadows.shadowOf(page).getResultIntent());
        assertEquals(com.soltator.jsonModels.Status.Cancelled, activity.fragment.adapter.orders.get(0).status);
    }

    @Test
    public void laterPagesLoadOnScrollingAndAPullLoadsTheFirstPageAgain() throws Exception {
        CartBackend cart = placeOrders("Paged Red", 21);

        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        await(() -> activity.fragment.adapter != null && activity.fragment.adapter.orders.size() == 20);
        androidx.recyclerview.widget.RecyclerView list = laidOut(activity);
        list.scrollBy(0, 100000);
        await(() -> activity.fragment.adapter.orders.size() == 21);
        list.layout(0, 0, 1080, 1920);
        assertEquals(21, activity.fragment.adapter.getItemCount());

        // A pull shows the first page as it is now: an order placed since comes first.
        String latest = CountryCodeHelper.getRestInterface().checkoutCart(cart.id, new PurchaseOrderBody(), null).execute().body().id;
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(activity.fragment.swipeRefreshLayout)).onRefresh();
        await(() -> latest.equals(activity.fragment.adapter.orders.get(0).id));
        assertEquals(latest, activity.fragment.adapter.orders.get(0).id);
        // The list is replaced, not added to (the list's end may load the next page again at once).
        assertEquals(activity.fragment.adapter.orders.size(), activity.fragment.adapter.orders.stream().map(order -> order.id).distinct().count());
    }

    @Test
    public void anEmptyLaterPageDropsTheLoadingRowAtItsPlace() throws Exception {
        placeOrders("Footer Red", 20);
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        await(() -> activity.fragment.adapter != null && activity.fragment.adapter.orders.size() == 20);
        java.util.List<Integer> removed = new java.util.ArrayList<>();
        activity.fragment.adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        androidx.recyclerview.widget.RecyclerView list = laidOut(activity);
        list.scrollBy(0, 100000);
        await(() -> !removed.isEmpty());

        // The loading row came after the 20 orders, at position 20.
        assertEquals(java.util.Collections.singletonList(20), removed);
    }
}
