/*
 * Lists purchase orders in a RecyclerView, one card per order, with an optional loading row after
 * the last order. The hasLoadingFooter flag drives both the item count and the view type, so a
 * caller that changes it must also notify the adapter. Each order card is filled on bind from its
 * PurchaseOrder: merchant logo and name, order id, club badge, a nested list of purchased items
 * and the total, and OrderUtils.bindOrder fills the rest. A long press on a row copies its order
 * id.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.OrderType;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.R;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.support.ImageTransforms;
import app.ui.DispatchingClickListener;
import cards.CardFormat;
import app.locale.LocaleProvider;
import orders.OrderUtils;

public final class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderViewHolder>
{

    public final OrderHistoryOverviewFragment fragment;
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    /**
     * Held by reference, not copied; positions 0 to size-1 map directly to entries here.
     */
    public final List<PurchaseOrder> orders;
    /**
     * When true, one extra row is counted after the last order.
     */
    public boolean hasLoadingFooter = false;

    public OrderHistoryAdapter(OrderHistoryOverviewFragment fragment, FragmentActivity context, FragmentManager fragmentManager, ArrayList orders) {
        this.fragment=fragment;
        this.activity = context;
        this.fragmentManager = fragmentManager;
        this.orders = orders;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the final position is the footer, and only while the flag is set: with 3 orders and
        // the flag on, getItemCount is 4 and position 3 returns 1.
        return position == getItemCount() - 1 && hasLoadingFooter ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        return orders.size() + (hasLoadingFooter ? 1 : 0);
    }

    public static final class OrderViewHolder extends RecyclerView.ViewHolder {

        public final TextView wineClub;
        public final ImageView merchantLogo;
        public final TextView orderDateTextView;
        public final TextView merchantNameTextView;
        public final TextView orderNumberTextView;
        public final RecyclerView itemRecyclerView;
        public final TextView totalAmountTextView;
        public final TextView orderStatusTextView;
        public final TextView actionButton;
        public final TextView vcButton;
        public final LinearLayout showOrderDetailsContainer;

        public OrderViewHolder(View view) {
            super(view);
            merchantLogo = view.findViewById(R.id.merchant_logo);
            ImageView orderStatusImage = view.findViewById(R.id.order_status_image);
            orderDateTextView = view.findViewById(R.id.order_history_date_text_view);
            merchantNameTextView = view.findViewById(R.id.merchant_name_text_view);
            orderNumberTextView = view.findViewById(R.id.order_number_text_view);
            itemRecyclerView = view.findViewById(R.id.order_history_item_recycler_view);
            totalAmountTextView = view.findViewById(R.id.total_amount_text_view);
            orderStatusTextView = view.findViewById(R.id.order_status_text_view);
            actionButton = view.findViewById(R.id.action_button);
            vcButton = view.findViewById(R.id.vc_button);
            showOrderDetailsContainer = view.findViewById(R.id.show_order_details_container);
            wineClub = view.findViewById(R.id.wine_club);
        }
    }

    @Override
    public final OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemLayout;

        // Type 0 inflates an order card and type 1 the loading row; both use OrderViewHolder, and
        // the footer's fields are never read because binding returns early for type 1.
        if (viewType == 0) {
            itemLayout = R.layout.order_history_overview_item;
        } else {
            itemLayout = R.layout.order_history_results_loading;
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(itemLayout, parent, false);
        OrderViewHolder viewHolder = new OrderViewHolder(v);
        // The listener is given the holder rather than a position, so it reads the position at
        // press time instead of bind time.
        v.setOnLongClickListener(new OrderIdLongClickListener(this, viewHolder));
        return viewHolder;
    }

    @Override public final void onBindViewHolder(OrderViewHolder holder, int position) {
        if (this.getItemViewType(position) == 1) {
            return;
        }

        // Holders are recycled, so any pending logo load for the previous order is cancelled and
        // every field is reset before this order's values go in; otherwise an earlier order's logo
        // or text could show through when this order lacks it.
        com.squareup.picasso.Picasso.get().cancelRequest(holder.merchantLogo);
        holder.merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
        holder.actionButton.setVisibility(View.GONE);
        holder.vcButton.setVisibility(View.GONE);
        holder.orderDateTextView.setText("");
        holder.merchantNameTextView.setText("");
        holder.orderNumberTextView.setText("");
        holder.orderStatusTextView.setText("");
        holder.totalAmountTextView.setText("");
        PurchaseOrder order = orders.get(position);

        // Listeners are cleared first so a row reused from a visible merchant does not stay
        // clickable for a hidden or missing one.
        holder.merchantLogo.setOnClickListener(null);
        holder.merchantNameTextView.setOnClickListener(null);

        if (order.merchant != null) {

            if (order.merchant.image != null && order.merchant.image.variations != null)
            {
                // The logo is requested only when the medium_square variation exists; otherwise
                // the placeholder set above remains.
                if (order.merchant.image.variations.medium_square != null) {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(order.merchant.image.variations.medium_square);
                    request.placeholder(R.drawable.thumbnail_placeholder_square);
                    request.error(R.drawable.thumbnail_placeholder_square);
                    request.noFade();
                    request.fit();
                    request.centerCrop();
                    request.transform(ImageTransforms.getTransformations());
                    request.into(holder.merchantLogo, null);
                }
            }

            holder.merchantNameTextView.setText(order.merchant.getName());

            if (!order.merchant.hidden) {
                // One listener instance serves both the logo and the name.
                com.stripe.android.view.g_2 clickListener = new com.stripe.android.view.g_2(25, this, order);
                holder.merchantLogo.setOnClickListener(clickListener);
                holder.merchantNameTextView.setOnClickListener(clickListener);
            }
        }
        holder.orderNumberTextView.setText(activity.getString(R.string.order_id, order.id));
        // The badge shows only for CLUB orders, and calling equals on the constant means a null
        // order_type simply hides it.
        holder.wineClub.setVisibility(OrderType.CLUB.equals(order.order_type) ? View.VISIBLE : View.GONE);
        // A new item adapter is made on every bind, and nested scrolling is turned off so the
        // inner list does not scroll separately inside the outer one.
        PurchaseItemAdapter adapter = new PurchaseItemAdapter(activity, order.items);
        holder.itemRecyclerView.setNestedScrollingEnabled(false);
        holder.itemRecyclerView.setAdapter(adapter);
        // The total is formatted from the items sum in the order's own currency, using the
        // app-wide locale.
        holder.totalAmountTextView.setText(TextUtils.avgPriceFormatterWithZeroes(order.items_total_sum.doubleValue(), order.currency_code, LocaleProvider.getInstance().getLocale()));
        holder.showOrderDetailsContainer.setOnClickListener(new DispatchingClickListener(20, this, order));
        // Fills the rest of the card from the order, working on the row's root view rather than
        // the holder's fields.
        OrderUtils.bindOrder(activity, order, false, holder.itemView, fragmentManager, CardFormat.SHORT);
    }
}
