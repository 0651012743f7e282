/*
 * Shows a single centred message for a user without carts, built in code with no layout file.
 */
package com.soltator.marketsection;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * What the carts screen shows when the user has no shopping cart.
 */
public class ShoppingCartEmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Centre gravity puts the text in the middle of this view, which is the fragment's whole
        // content.
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.shopping_cart_empty);
        return message;
    }
}
