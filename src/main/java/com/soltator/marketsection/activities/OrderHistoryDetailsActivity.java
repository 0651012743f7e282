/*
 * Shows one purchase order, fetched by the id passed in the launching intent, and offers to cancel
 * it while it is still New. onCreate reads the id, finds the views, sets up the action bar and
 * reads the address-change flag, then calls loadPurchaseOrder. On success, loadPurchaseOrder
 * stores the order in purchaseOrder, binds it to the screen and builds the item list adapter from
 * it. Because bindOrder invalidates the options menu, onCreateOptionsMenu always rebuilds the
 * cancel entry from the latest stored order. onOrderUpdated, called by the parent's cancel flow,
 * rebinds the screen and returns the new order as the activity result.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import app.market.BuyAgainListPresenter;
import analytics.Analytics;
import api.CountryCodeHelper;
import app.support.AppUtils;

import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Status;
import com.soltator.marketsection.R;
import com.soltator.marketsection.dialogfragments.OrderHistoryCancelOrderDialogFragment;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import events.OrderRefreshEvent;

import java.util.concurrent.Executors;

import orders.OrderStatusChecker;
import orders.OrderUtils;
import orders.ShipmentsCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import market.TaskRunnable;

import cards.CardFormat;

public class OrderHistoryDetailsActivity extends OrderHistoryParent {

    public View orderDetailsContainer;

    public BuyAgainListPresenter adapter;
    public RecyclerView itemsRecyclerView;
    public String purchaseId;
    public PurchaseOrder purchaseOrder;
    public ActionBar actionBar;
    public boolean addressChangeLinkEnabled;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_history_details;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        purchaseId = getIntent().getStringExtra("purchase_id");

        // Without an id there is no order to fetch, so the activity asks to finish.
        if (purchaseId == null) {
            supportFinishAfterTransition();
        }

        orderDetailsContainer = findViewById(R.id.order_history_details_container);
        itemsRecyclerView = findViewById(R.id.order_history_items_recycler_view);
        itemsRecyclerView.setNestedScrollingEnabled(true);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.order_history_details));
        }
        ViewUtils.setActionBarTypeface(this);
        // The flag is on only when the value is exactly "on"; calling equals on the literal makes
        // a null value count as off.
        this.addressChangeLinkEnabled = "on".equals(this.analysis.getString("address_change_link"));
        loadPurchaseOrder();
    }

    @Override
    public final void loadPurchaseOrder() {
        // When offline, no request is made and the progress view is not shown.
        if (AppUtils.isNetworkConnected()) {
            // INVISIBLE rather than GONE keeps the container's layout space while the progress
            // view covers it; it becomes VISIBLE only after binding succeeds.
            orderDetailsContainer.setVisibility(View.INVISIBLE);
            AnimationUtils.showView(progressContainer);
            CountryCodeHelper.getInstance().getClass();
            CountryCodeHelper.getRestInterface().getPurchaseOrder(purchaseId).enqueue(new Callback<PurchaseOrder>() {
                @Override
                public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
                    if (response.isSuccessful()) {
                        PurchaseOrder purchaseOrder = response.body();
                        OrderHistoryDetailsActivity.this.purchaseOrder = purchaseOrder;
                        // The item count is reported as 0 when the order has no item list.
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_ORDERS_SHOW, "Screen", "Order Page", "Order id", purchaseOrder.id, "Number of orders", purchaseOrder.items != null ? purchaseOrder.items.size() : 0);
                        // Gives the loaded order to a TaskRunnable on a new single-thread
                        // executor, the same call the parent's cancel flow makes.
                        Executors.newSingleThreadExecutor().execute(new TaskRunnable(3, OrderHistoryDetailsActivity.this.purchaseOrder, null));
                        // Shipments come from a separate request whose callback receives this
                        // order, so the screen binds without waiting for them.
                        CountryCodeHelper.getRestInterface().getPurchaseOrderShipments(OrderHistoryDetailsActivity.this.purchaseOrder.id)
                                .enqueue(new ShipmentsCallback(OrderHistoryDetailsActivity.this.purchaseOrder));
                        if (actionBar != null) {
                            // The generic title from onCreate is replaced by one formatted with
                            // the purchase id.
                            actionBar.setTitle(getString(R.string.order_id, purchaseId));
                            ViewUtils.setActionBarTypeface(OrderHistoryDetailsActivity.this);
                        }
                        // purchaseOrder is already set at this point, so the menu rebuild
                        // triggered by bindOrder can see the status.
                        bindOrder(purchaseOrder);
                        // The currency stays null when the order has no currency code; otherwise
                        // it is looked up from that code.
                        adapter = new BuyAgainListPresenter(OrderHistoryDetailsActivity.this, OrderHistoryDetailsActivity.this.purchaseOrder.items, purchaseOrder.status, purchaseOrder.can_update_shipping_address, purchaseOrder.pickup_location_details, purchaseOrder.shipping, purchaseOrder.billing, purchaseOrder.merchant, purchaseOrder.currency_code == null ? null : java.util.Currency.getInstance(purchaseOrder.currency_code), purchaseId, purchaseOrder.items_tax_included, addressChangeLinkEnabled);
                        itemsRecyclerView.setAdapter(adapter);

                        hideProgress();
                        orderDetailsContainer.setVisibility(View.VISIBLE);

                    } else {
                        // finish the activity if couldn't load the data.
                        supportFinishAfterTransition();
                    }
                }

                @Override
                public void onFailure(Call<PurchaseOrder> call, Throwable t) {
                    // A network failure also closes the screen, because there is nothing to show.
                    supportFinishAfterTransition();
                }
            });
        }
    }

    @Override
    public final void showReorderFailed(String message) {
        // The progress view is hidden first so it does not stay over the dialog.
        hideProgress();
        NotificationDialogFragment.newInstance(0, getString(R.string.order_history_reorder_failed_title), getString(R.string.order_history_reorder_failed_message_details))
                .show(getSupportFragmentManager(), "ReorderFail");
    }

    @Override
    public final void onOrderUpdated(PurchaseOrder purchaseOrder1) {
        this.purchaseOrder = purchaseOrder1;
        // Rebinds with the new status and refreshes the menu, for example to remove the cancel
        // entry after cancelling.
        bindOrder(purchaseOrder1);
        final Intent intent = new Intent();
        intent.putExtra("updated_purchase_order", (Parcelable) purchaseOrder1);
        // Sets RESULT_OK with the updated order so the caller can refresh its copy once this
        // screen finishes.
        setResult(RESULT_OK, intent);
    }

    public final void bindOrder(PurchaseOrder order) {
        // Prices are always shown on this screen.
        boolean showPrice = true;
        OrderUtils.bindOrder(this, order, showPrice, findViewById(R.id.app_bar), getSupportFragmentManager(), CardFormat.FULL);
        // Makes onCreateOptionsMenu run again so that the cancel entry follows the order's current
        // status.
        invalidateOptionsMenu();
    }

    /** An order still new (the one kind cancelPurchaseOrder cancels) offers its cancelling. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (purchaseOrder != null && purchaseOrder.status == Status.New) {
            menu.add(R.string.cancel_order).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener(item -> {
                // The dialog receives only the id; this activity is its CancelOrderListener
                // through the parent.
                OrderHistoryCancelOrderDialogFragment.newInstance(purchaseId).show(getSupportFragmentManager(), "CancelOrder");
                return true;
            });
        }
        // Returning true keeps the menu shown even when it has no items.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderRefreshEvent event) {
        // rebind the order shown here when the event is for this purchase
        if (adapter != null && event.purchaseId.equals(purchaseId)) {
            bindOrder(purchaseOrder);
            // The adapter's own status and order id decide whether its items' vintage ids are
            // collected again.
            if (OrderStatusChecker.shouldLoadVintages(adapter.status, adapter.orderId)) {
                adapter.collectVintageIds(adapter.items);
            }
        }
    }
}
