package app.market;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * wine once the prices have come (so it can be bought again).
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
        refresh();
    }

    @Override
    public int getItemCount() {
        return visible ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PurchaseItem item = items.get(position);
        StringBuilder text = new StringBuilder().append(item.bottleCount).append(" x ");
        if (item.vintage != null) {
            text.append(item.vintage.getName());
            PriceAvailabilityBackend price = prices.get(item.vintage.getId());
            if (price != null && price.price != null && price.price.amount != null) {
                text.append(" - ").append(currency != null ? currency.getSymbol() : "").append(String.format("%.2f", price.price.amount));
            }
        }
        ((TextView) holder.itemView).setText(text);
    }
}
