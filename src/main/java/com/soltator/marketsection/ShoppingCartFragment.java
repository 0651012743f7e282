/*
 * Builds the cart's view in code. The cart is looked up by the id in the fragment's arguments, its
 * items become one text block, and a total and a checkout button are stacked beneath it in a
 * vertical layout. A missing cart, or one with no items, returns only the empty-cart text instead.
 */
package com.soltator.marketsection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import app.support.AddressFormatRegistry;
import com.soltator.checkout.activities.OrderSummaryActivity;

/**
 * One shopping cart (argument ARG_SHOPPING_CART_ID) on the carts screen: its items, one a line
 * with their bottle count, the cart's total, and the checkout button, which opens the cart's order summary; an empty
 * cart shows the empty-cart message.
 */
public class ShoppingCartFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView items = new TextView(inflater.getContext());
        // requireArguments throws if the fragment was given no arguments, and a missing id reads
        // as 0.
        CartBackend cart = AddressFormatRegistry.getCart(requireArguments().getLong("ARG_SHOPPING_CART_ID"));
        if (cart == null || cart.items == null || cart.items.isEmpty()) {
            items.setText(R.string.shopping_cart_empty);
            return items;
        }
        StringBuilder text = new StringBuilder();
        for (CartItemBackend item : cart.items) {
            // Each item adds a line such as "2 x " followed by its vintage's name, and an item
            // without a vintage keeps only the count part.
            text.append(item.bottle_count).append(" x ").append(item.vintage != null ? item.vintage.getName() : "").append('\n');
        }
        items.setText(text);
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(items);
        // The total is shown only when both amount and currency are known; otherwise the layout
        // holds only the items and the button.
        if (cart.total_amount != null && cart.currency != null) {
            com.soltator.views.FancyPriceView total = new com.soltator.views.FancyPriceView(inflater.getContext());
            total.setId(R.id.total_price);
            total.setPrice(cart.total_amount, cart.currency);
            view.addView(total);
        }
        Button checkout = new Button(inflater.getContext());
        checkout.setId(R.id.checkout);
        checkout.setText(R.string.checkout);
        checkout.setOnClickListener(v -> startActivity(new Intent(requireContext(), OrderSummaryActivity.class).putExtra("ARG_SHOPPING_CART_ID", cart.id)));
        view.addView(checkout);
        return view;
    }
}
