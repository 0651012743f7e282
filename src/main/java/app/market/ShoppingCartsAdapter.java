/*
 * Shows each of the user's carts as one inflated row with the merchant name, a pluralised bottle
 * count, the total price and an ice pack switch. Rows are bound straight from the carts list held
 * by reference, so callers who change that list must notify the adapter themselves. Row taps go to
 * an ActionClickListener built with code 0, and the ice pack switch and its info link go to a
 * CartActionCallback built for that row's cart.
 */
package app.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.FancyPriceView;

import java.util.List;

import soltator.web.app.R;

/**
 * The user's carts, one row each: the merchant, the number of bottles and the total. A row opens
 * its cart.
 */
public final class ShoppingCartsAdapter extends RecyclerView.Adapter<ShoppingCartsAdapter.CartViewHolder> {
    public final Context context;
    public final List<CartBackend> carts;
    /** The screen showing the carts. */
    public final Object listener;

    public ShoppingCartsAdapter(Context context, List<CartBackend> carts, Object listener) {
        this.context = context;
        this.carts = carts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartViewHolder(LayoutInflater.from(context).inflate(R.layout.shopping_cart_overview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        CartBackend cart = carts.get(position);
        // A cart without a merchant gets null text, which shows as an empty name rather than the
        // previous cart's name on a recycled row.
        holder.merchantName.setText(cart.merchant != null ? cart.merchant.getName() : null);
        // The count both picks the plural form and fills its placeholder, so 1 gives the singular
        // string and 6 gives the plural string holding 6.
        holder.bottles.setText(context.getResources().getQuantityString(R.plurals.num_bottles, cart.total_bottle_count, cart.total_bottle_count));
        if (cart.total_amount != null && cart.currency != null) {
            holder.total.setPrice(cart.total_amount, cart.currency);
            holder.total.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the price's space, so rows with and without a total
            // stay aligned.
            holder.total.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new ActionClickListener(0, this, holder));
        // The cart's ice pack row: its switch and its info link (CartActionCallback).
        CartActionCallback iceActions = new CartActionCallback(this, cart);
        android.widget.CheckBox icePack = holder.itemView.findViewById(R.id.ice_pack_checkbox);
        // The old listener is removed first because setChecked fires it, and on a recycled row
        // that would report the new state to the previous cart's callback.
        icePack.setOnCheckedChangeListener(null);
        // A null ice_pack value reads as unchecked.
        icePack.setChecked(Boolean.TRUE.equals(cart.ice_pack));
        icePack.setOnCheckedChangeListener((view, checked) -> iceActions.onOptionChanged(checked));
        holder.itemView.findViewById(R.id.ice_pack_info_link).setOnClickListener(v -> iceActions.onInfoClicked());
    }

    public static final class CartViewHolder extends RecyclerView.ViewHolder {
        public final TextView merchantName;
        public final TextView bottles;
        public final FancyPriceView total;

        public CartViewHolder(View view) {
            super(view);
            merchantName = view.findViewById(R.id.merchant_name_text_view);
            bottles = view.findViewById(R.id.bottle_count);
            total = view.findViewById(R.id.total_price);
        }
    }
}
