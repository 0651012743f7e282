package com.soltator.checkout.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.OptionBackend;

import java.util.ArrayList;

import app.options.OptionsAdapter;
import app.support.AddressFormatRegistry;
import soltator.web.app.R;

/**
 * Picks the delivery instructions of a cart ("ARG_SHOPPING_CART_ID"): the instructions last given
 * to the cart's merchant, if any, or the user's own (the entry of id Integer.MAX_VALUE, written in
 * a dialog). The pick goes back as "ARG_SELECTED_OPTION" (OptionsAdapter).
 */
public class DeliveryInstructionsActivityWithBottomSheetBehaviour extends BaseActivity {
    public long cartId;
    public OptionsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L);
        CartBackend cart = AddressFormatRegistry.getCart(cartId);
        ArrayList<OptionBackend> options = new ArrayList<>();
        if (cart != null && cart.merchant != null && cart.merchant.shipping_options != null
                && cart.merchant.shipping_options.getPreviouslyStoredDeliveryInstructions() != null) {
            options.add(cart.merchant.shipping_options.getPreviouslyStoredDeliveryInstructions());
        }
        OptionBackend own = new OptionBackend();
        own.id = Integer.MAX_VALUE;
        own.name = getString(R.string.other_delivery_instructions);
        options.add(own);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionsAdapter(this, options);
        list.setAdapter(adapter);
        setContentView(list);
    }
}
