/*
 * Assembles the order-history detail list from sections added in this order: a wine count, the
 * purchased items, an optional pickup location, the shipping address and merchant info. When
 * OrderStatusChecker allows it for the order's status and id, the presenter also collects the
 * items' vintage ids. It then requests their prices, routing the result through a
 * CallbackDispatcher bound to this presenter.
 */
package app.market;

import com.soltator.jsonModels.Billing;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.Shipping;
import com.soltator.jsonModels.Status;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import app.dalrorel.AdapterHost;

import app.compat.CallbackDispatcher;
import app.support.MainHandlers;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import orders.OrderStatusChecker;

public final class BuyAgainListPresenter extends AdapterHost {
    public final List<PurchaseItem> items;
    public final Status status;
    public final String orderId;
    public final OrderItemsAdapter itemAdapter;

    public BuyAgainListPresenter(OrderHistoryDetailsActivity activity, List<PurchaseItem> items, Status status, boolean doShowBuyingOptions, PickupLocation pickupLocation, Shipping shipping, Billing billing, MerchantBackend freeShippingMerchant, Currency currency, String orderId, boolean isTriggeredFromBanner, boolean buyingOptionsEnabled) {
        this.items = items;
        this.status = status;
        this.orderId = orderId;
        addSection(new OrderHistoryCountAdapter(this, items.size()));
        // Unlike the other sections, the item section is kept in a field so it can be reached
        // after construction.
        itemAdapter = new OrderItemsAdapter(this, activity, items, freeShippingMerchant, currency, orderId, isTriggeredFromBanner);
        addSection(itemAdapter);

        if (pickupLocation != null) {
            addSection(new PickupLocationAdapter(this, activity, pickupLocation));
        }

        addSection(new ShippingAddressAdapter(this, orderId, doShowBuyingOptions, shipping, billing, pickupLocation, buyingOptionsEnabled));
        addSection(new MerchantInfoAdapter(this, freeShippingMerchant));

        if (OrderStatusChecker.shouldLoadVintages(status, orderId)) {
            collectVintageIds(items);
        }
    }

    /**
     * Skips items with no vintage: items with vintages 10, none and 12 give [10, 12]; an empty
     * result is still passed to loadPrices.
     */
    public void collectVintageIds(List<PurchaseItem> items) {
        ArrayList<Long> vintageIds = new ArrayList<>();
        for (PurchaseItem item : items) {
            if (item.vintage != null) {
                vintageIds.add(item.vintage.getId());
            }
        }

        MainHandlers.loadPrices(vintageIds, new CallbackDispatcher(this, 24));
    }
}
