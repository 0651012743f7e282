package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.d_2;

import com.soltator.CoreApplication;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.R;
import com.soltator.views.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

import api.CountryCodeHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's orders, newest first as the server sends them, one row each; a row opens
 * the order's details. Cancel, reorder and connectivity handling come from OrderHistoryParent.
 */
public class OrderHistoryActivity extends OrderHistoryParent {
    /** How many orders are asked for at once. */
    public static final int PAGE_SIZE = 50;

    public final List<PurchaseOrder> orders = new ArrayList<>();
    public RecyclerView ordersView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.my_orders);
        }
        ordersView = findViewById(R.id.order_history_recycler_view);
        ordersView.setLayoutManager(new LinearLayoutManager(this));
        ordersView.setAdapter(new OrdersAdapter());
        loadPurchaseOrder();
    }

    /** Loads the user's orders; offline nothing is requested. */
    @Override
    public final void loadPurchaseOrder() {
        if (!d_2.W0()) {
            return;
        }
        AnimationUtils.showView(progressContainer);
        CountryCodeHelper.getRestInterface().getPurchaseOrders(CoreApplication.getUserId(), 0, PAGE_SIZE)
                .enqueue(new Callback<ArrayList<PurchaseOrder>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PurchaseOrder>> call, Response<ArrayList<PurchaseOrder>> response) {
                        hideProgress();
                        if (response.isSuccessful() && response.body() != null) {
                            orders.clear();
                            orders.addAll(response.body());
                            ordersView.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PurchaseOrder>> call, Throwable t) {
                        hideProgress();
                    }
                });
    }

    @Override
    public final void showReorderFailed(String message) {
        hideProgress();
        NotificationDialogFragment.newInstance(0, getString(R.string.order_history_reorder_failed_title), message)
                .show(getSupportFragmentManager(), "ReorderFail");
    }

    /** Shows the changed order in place of the one with the same id. */
    @Override
    public final void onOrderUpdated(PurchaseOrder purchaseOrder) {
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).id.equals(purchaseOrder.id)) {
                orders.set(i, purchaseOrder);
                ordersView.getAdapter().notifyItemChanged(i);
                return;
            }
        }
    }

    /** One row per order: its id and status; a tap opens the order's details. */
    public final class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 32, 32, 32);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PurchaseOrder order = orders.get(position);
            ((TextView) holder.itemView).setText(getString(R.string.order_id, order.id) + "  " + order.status);
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(OrderHistoryActivity.this, OrderHistoryDetailsActivity.class);
                intent.putExtra("purchase_id", order.id);
                resultLauncher.launch(intent);
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }
}
