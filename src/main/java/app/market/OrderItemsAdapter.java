/*
 * Lists the wines of an order as a section of the order screen. Each row is built from three views
 * in a fixed order: a text line, then a "buy again" button, then an "add to cart" button. Binding
 * fills the text from the purchase item and the prices map. It shows "buy again" only for items
 * with a wine, and "add to cart" only when today's price is known.
 */
package app.market;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.CheckoutPrice;
import app.support.WinePriceBinder;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binders.ItemBinder;

/**
 * The wines of an order, one row each: bottle count and name, followed by today's price of the
 * wine once the prices have come; "buy again" opens the wine's buying options, and with today's
 * price "add to cart" opens the wine at that price.
 */
public final class OrderItemsAdapter extends ItemBinder {
    public final OrderHistoryDetailsActivity activity;
    public final List<PurchaseItem> items;
    public final MerchantBackend merchant;
    public final Currency currency;
    public final String orderId;
    public final boolean triggeredFromBanner;
    /** Today's prices by vintage id; empty until loaded. */
    public Map<Long, PriceAvailabilityBackend> prices = new HashMap<>();

    public OrderItemsAdapter(BuyAgainListPresenter owner, OrderHistoryDetailsActivity activity, List<PurchaseItem> items,
            MerchantBackend merchant, Currency currency, String orderId, boolean triggeredFromBanner) {
        super(owner);
        this.activity = activity;
        this.items = items;
        this.merchant = merchant;
        this.currency = currency;
        this.orderId = orderId;
        this.triggeredFromBanner = triggeredFromBanner;
    }

    /** Shows the prices now held. */
    public void notifyPricesChanged() {
        // Call this after replacing prices, so the rows are bound again with the new values.
        refresh();
    }

    @Override
    public int getItemCount() {
        // The section has no rows while hidden, otherwise one per purchase item.
        return visible ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Child indexes matter: 0 is the text, 1 is buy again, 2 is add to cart. The bind step
        // reads them by index, so reordering the views breaks binding.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(new TextView(parent.getContext()));
        Button buyAgain = new Button(parent.getContext());
        buyAgain.setId(soltator.web.app.R.id.buy_again);
        buyAgain.setText(soltator.web.app.R.string.buy_again);
        row.addView(buyAgain);
        Button addToCart = new Button(parent.getContext());
        addToCart.setId(soltator.web.app.R.id.add_to_cart);
        addToCart.setText(soltator.web.app.R.string.add_to_cart);
        row.addView(addToCart);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PurchaseItem item = items.get(position);
        StringBuilder text = new StringBuilder().append(item.bottleCount).append(" x ");
        LinearLayout row = (LinearLayout) holder.itemView;
        // Buy again needs a vintage with a wine; without one the button is gone.
        row.getChildAt(1).setVisibility(item.vintage != null && item.vintage.wine != null ? android.view.View.VISIBLE : android.view.View.GONE);
        // The listener is set on every bind because holders are reused, so the button must carry
        // this position's item.
        row.getChildAt(1).setOnClickListener(new BuyingOptionsClickListener(this, item));
        // Add to cart starts hidden so a recycled row does not keep the button from an earlier
        // priced wine.
        row.getChildAt(2).setVisibility(android.view.View.GONE);
        if (item.vintage != null) {
            text.append(item.vintage.getName());
            PriceAvailabilityBackend price = prices.get(item.vintage.getId());
            // The price object, its price and its amount must all be present. If any is missing,
            // the row shows only the count and name.
            if (price != null && price.price != null && price.price.amount != null) {
                // For example, 2 bottles, symbol "€" and amount 12.5 give "2 x Name - €12.50".
                // %.2f follows the default locale, so the decimal mark can be a comma.
                text.append(" - ").append(currency != null ? currency.getSymbol() : "").append(String.format("%.2f", price.price.amount));
                WinePriceBinder.Offer offer = new WinePriceBinder.Offer();
                // The offer takes today's price id and amount, but uses this order's currency.
                offer.price = new CheckoutPrice();
                offer.price.id = price.price.id;
                offer.price.amount = price.price.amount;
                offer.price.currency = currency;
                row.getChildAt(2).setVisibility(android.view.View.VISIBLE);
                row.getChildAt(2).setOnClickListener(new AddToCartClickListener(this, item, offer));
            }
        }
        ((TextView) row.getChildAt(0)).setText(text);
    }
}
