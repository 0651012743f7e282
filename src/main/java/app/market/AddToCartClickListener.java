/*
 * Handles a tap on an order-history item by building a ShareBuilder from the item's vintage id,
 * the offer's price and the owning adapter's merchant. It tags the builder with the ORDER_HISTORY
 * source and starts it.
 */
package app.market;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import app.support.FeedSource;
import app.support.ShareBuilder;
import app.support.WinePriceBinder;

public final class AddToCartClickListener implements View.OnClickListener {
    public final OrderItemsAdapter adapter;
    public final PurchaseItem item;
    public final WinePriceBinder.Offer offer;

    public AddToCartClickListener(OrderItemsAdapter adapter, PurchaseItem item, WinePriceBinder.Offer offer) {
        this.adapter = adapter;
        this.item = item;
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = adapter.activity;
        ShareBuilder shareBuilder = new ShareBuilder(activity);
        shareBuilder.setVintageId(item.vintage.getId());
        shareBuilder.price = offer.price;
        MerchantBackend merchant = adapter.merchant;
        // A null merchant on the adapter leaves merchantId null instead of failing.
        shareBuilder.merchantId = merchant != null ? merchant.getId() : null;
        shareBuilder.source = FeedSource.ORDER_HISTORY;
        shareBuilder.start();
    }
}
