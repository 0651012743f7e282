/*
 * Handles the buy-again button of an order-history item. It tracks the tap with the order and
 * vintage ids, then opens the buying-options screen for that item's vintage and wine.
 */
package app.market;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.PurchaseItem;

import java.io.Serializable;

import analytics.Analytics;

public final class BuyingOptionsClickListener implements View.OnClickListener {
    public final OrderItemsAdapter adapter;
    public final PurchaseItem item;

    public BuyingOptionsClickListener(OrderItemsAdapter adapter, PurchaseItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Serializable[] trackingArgs = {"Order id", adapter.orderId, "Vintage id", item.vintage.getId()};
        Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_BUY_AGAIN, trackingArgs);
        Context context = this.adapter.activity;
        Long vintageId = this.item.vintage.getId();
        long wineId = this.item.vintage.wine.getId();
        Intent intent = new Intent();
        // The activity is addressed by a class-name string in the application context's package
        // rather than by a class literal.
        intent.setClassName(context.getApplicationContext(), "com.soltator.activities.BuyingOptionsActivity");
        // VINTAGE_ID is added only when the vintage has an id, while wine_id is always sent.
        if (vintageId != null) {
            intent.putExtra("VINTAGE_ID", vintageId);
        }
        intent.putExtra("wine_id", wineId);
        context.startActivity(intent);
    }
}
