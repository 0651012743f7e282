/*
 * Lists the carts from the registry in a recycler view. onActivityResult and onCartChanged keep
 * the registry and the adapter's list in step: a changed cart is stored first and then swapped
 * into every row with the same id.
 */
package com.soltator.marketsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.checkout.ViewClickListener;
import app.market.ShoppingCartsAdapter;
import app.support.AddressFormatRegistry;
import soltator.web.app.R;

/**
 * The user's carts, when there is more than one: each opens its cart, and the button below goes to
 * the market. A cart changed from here is stored and shown as changed.
 */
public class ShoppingCartsOverviewFragment extends Fragment {
    public ShoppingCartsAdapter adapter;
    public View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shopping_carts_overview, container, false);
        progressView = root.findViewById(R.id.progress);
        RecyclerView list = root.findViewById(R.id.carts_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShoppingCartsAdapter(getContext(), AddressFormatRegistry.getCarts(), this);
        list.setAdapter(adapter);
        root.findViewById(R.id.browse_market).setOnClickListener(new ViewClickListener(this, 19));
        return root;
    }

    /** Ice pack accepted on its info page (request 1006): the cart gets it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass: the ice-pack request, an OK result, a result intent and the
        // accepted flag. A back press or a declined pack changes nothing.
        if (requestCode == 1006 && resultCode == android.app.Activity.RESULT_OK && data != null && data.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false)) {
            CartBackend cart = AddressFormatRegistry.getCart(data.getLongExtra("ARG_SHOPPING_CART_ID", 0L));
            // A cart id not found in the registry leaves every cart as it was.
            if (cart != null) {
                new app.market.CartActionCallback(adapter, cart).onOptionChanged(true);
            }
        }
    }

    public void onCartChanged(CartBackend cart) {
        AddressFormatRegistry.storeCart(cart);
        // Each row whose cart has the same id is replaced and redrawn on its own, so only those
        // rows are rebound.
        for (int i = 0; i < adapter.carts.size(); i++) {
            if (adapter.carts.get(i).id == cart.id) {
                adapter.carts.set(i, cart);
                adapter.notifyItemChanged(i);
            }
        }
    }
}
