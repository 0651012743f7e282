package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextInputLayoutWithEditText;

import app.checkout.MultiClickListener;
import app.support.AddressFormatRegistry;
import checkout.AddressFormController;
import checkout.CheckoutHelper;
import soltator.web.app.R;

/**
 * The shipping step of a checkout: the delivery address form and the delivery instructions, for a
 * cart the backend keeps or, before it is sent, the one kept on the device. Opened to edit the
 * address from the order summary ("editing"), Continue hands the typed address back to it.
 */
public class CheckoutShippingActivity extends BaseActivity {
    /** The order summary opens the step under this code to have the typed address back (guessed: a code the checkout leaves free). */
    public static final int REQUEST_CODE = 1011;

    public final CheckoutHelper checkoutHelper = new CheckoutHelper(this);
    public CartBackend cart;
    public CartBackend shoppingCart;
    public TextInputLayoutWithEditText deliveryInstructionsInput;
    public View contentView;
    /** Scrolls the form, so that a field left empty can be brought into view. */
    public NestedScrollView scroller;
    /** The delivery address form, one input per field of the country's shipping lines. */
    public AddressFormController formController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_shipping);
        scroller = findViewById(R.id.scroll_view);
        contentView = scroller;
        deliveryInstructionsInput = findViewById(R.id.delivery_instructions);
        cart = AddressFormatRegistry.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
        // Continue checks the form and goes on to the order summary (MultiClickListener 0)
        findViewById(R.id.continue_button).setOnClickListener(new MultiClickListener(this, 0));
        if (cart != null) {
            AddressFormatRegistry.loadAddressFormat(this, new AddressFormatRegistry.AddressCallback() {
                @Override
                public void onAddressLoaded(AddressFormat addressFormat) {
                    checkoutHelper.addressFormat = addressFormat;
                    formController = new AddressFormController(CheckoutShippingActivity.this, cart.shipping_country, addressFormat, findViewById(R.id.address_form), true, null);
                    // Continue checks the required fields' inputs (MultiClickListener 0)
                    formController.requiredFields = checkoutHelper.requiredFields;
                    formController.init();
                }

                @Override
                public void onError(String errorMessage) {
                    Toast.makeText(CheckoutShippingActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    finish();
                }
            }, cart.shipping_country);
        }
    }

    /** Goes on to the order summary of the cart; step names the step left, for tracking when track. */
    public void goToNextStep(String step, boolean track) {
        if (track) {
            CheckoutHelper.trackStep(step, "Continue", cart);
        }
        // Opened to change the address from a later step (the order summary): the address and
        // instructions typed are handed back to it.
        if (getIntent().getBooleanExtra("editing", false)) {
            setResult(RESULT_OK, new Intent().putExtra("address", formController == null ? null : formController.formValues.currentValues)
                    .putExtra("delivery_instructions_text", deliveryInstructionsInput.getText()));
            finish();
            return;
        }
        Intent intent = new Intent(this, OrderSummaryActivity.class);
        intent.putExtra("ARG_SHOPPING_CART_ID", cart != null ? cart.id : shoppingCart.id);
        startActivity(intent);
    }

    /** Goes on with the address entered for the cart kept on the device. */
    public void submitAddress() {
        goToNextStep("Shipping info", true);
    }
}
