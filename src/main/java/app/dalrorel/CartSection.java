/*
 * Lists a cart's items as rows of one AdapterHost section. getItemCount tells the host how many
 * rows to lay out, and onBindViewHolder turns each row's local position into that item's text and
 * tap listener.
 */
package app.dalrorel;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.List;

import app.binders.ItemBinder;
import app.support.FeedSource;

/**
 * The wines of one cart, one row each with its bottle count; a row's tap opens its wine, coming
 * from source (DispatchingClickListener kind 4).
 */
public final class CartSection extends ItemBinder {
    public final FragmentActivity activity;
    /**
     * Not final, so the cart can be replaced; each count and bind reads the current cart.items.
     */
    public CartBackend cart;
    public final FeedSource source;

    public CartSection(AdapterHost host, FragmentActivity activity, CartBackend cart, FeedSource source) {
        super(host);
        this.activity = activity;
        this.cart = cart;
        this.source = source;
    }

    public static CartItemBackend itemAt(int position, List<CartItemBackend> items) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // A hidden section or a cart with no item list gives zero rows, so the host never asks
        // this section to bind into cart.items.
        return visible && cart.items != null ? cart.items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CartViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is local to this section because AdapterHost subtracts the section start;
        // an item with 2 bottles reads "2 x " followed by the wine's name.
        CartItemBackend item = itemAt(position, cart.items);
        ((TextView) holder.itemView).setText(item.bottle_count + " x " + item.vintage.getName());
        // A new listener is set on every bind, since a reused holder may now show another item.
        holder.itemView.setOnClickListener(new app.ui.DispatchingClickListener(4, this, holder));
    }

    /** A cart row; its view is shared with the wine screen it opens. */
    public static final class CartViewHolder extends RecyclerView.ViewHolder {
        public final TextView sharedView;

        public CartViewHolder(TextView view) {
            super(view);
            this.sharedView = view;
        }
    }
}
