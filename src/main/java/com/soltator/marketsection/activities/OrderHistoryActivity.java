package com.soltator.marketsection.activities;

import android.os.Bundle;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.R;

/** The user's past orders, listed page by page; a changed order reloads the list. */
public class OrderHistoryActivity extends OrderHistoryParent {
    public OrderHistoryOverviewFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (OrderHistoryOverviewFragment) getSupportFragmentManager().findFragmentById(R.id.order_history_container);
        if (fragment == null) {
            fragment = new OrderHistoryOverviewFragment();
            // The fragment starts from the orders in its arguments; none are known yet.
            Bundle arguments = new Bundle();
            arguments.putSerializable("purchase_orders", new java.util.ArrayList<PurchaseOrder>());
            arguments.putSerializable("purchase_order_vintages", new java.util.HashMap<String, java.util.HashMap<Integer, Long>>());
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.order_history_container, fragment).commit();
        }
    }

    /** A new screen loads the first page once the list's view is made (after onStart). */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            loadPurchaseOrder();
        }
    }

    /** Loads the list again from its first page. */
    @Override
    public void loadPurchaseOrder() {
        fragment.pagingScrollHelper.reset();
        fragment.loadNextPage(0);
    }

    @Override
    public void onOrderUpdated(PurchaseOrder purchaseOrder) {
        loadPurchaseOrder();
    }

    @Override
    public void showReorderFailed(String message) {
        showReorderFailure();
    }
}
