package com.soltator.checkout.activities;

import android.content.Intent;

import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextInputLayoutWithEditText;

/**
 * Base of the delivery-details screens of a cart: it shows the delivery instructions the user
 * gave and takes back those picked on the instructions screen (request code 1000).
 */
public class DeliveryDetailsBaseActivity extends BaseActivity {
    public static final int REQUEST_DELIVERY_INSTRUCTIONS = 1000;

    public CartBackend cart;
    public TextInputLayoutWithEditText deliveryInstructionsView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DELIVERY_INSTRUCTIONS && resultCode == RESULT_OK && data != null && data.hasExtra("ARG_SELECTED_OPTION")) {
            deliveryInstructionsView.setText(((com.soltator.restmanager.vivinomodels.OptionBackend) data.getSerializableExtra("ARG_SELECTED_OPTION")).name);
        }
    }
}
