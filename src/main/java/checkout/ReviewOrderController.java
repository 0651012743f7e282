package checkout;

import android.view.View;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.TextUtils;

import java.util.Map;

import address.AddressIntentData;
import app.support.AppConfig;
import soltator.web.app.R;

/**
 * The delivery part of a checkout screen: the address the order goes to, its delivery
 * instructions, and the link to change the address. The address is the one the checkout goes on
 * with, else the shipping address the format prefills.
 */
public final class ReviewOrderController {
    public final BaseActivity activity;
    public CartBackend cart;
    public final AddressFormat addressFormat;
    public final AddressIntentData addressIntentData;
    public final View view;
    public final TextView addressView;
    public final TextInputLayoutWithEditText instructionsField;
    public final TextView instructionsErrorView;
    public final View editAddressView;

    /** The order shown, when it has been placed. */
    public String orderId;
    /** Whether the order's address may still be changed. */
    public boolean canUpdateAddress;
    public boolean hideDeliveryInstructions;

    public ReviewOrderController(BaseActivity activity, String country, String currencyCode, CartBackend cart, PurchaseOrderFull order, AddressFormat addressFormat, View view, AddressIntentData addressIntentData, String screenName, boolean editable, AppConfig appConfig) {
        this.activity = activity;
        this.cart = cart;
        this.addressFormat = addressFormat;
        this.addressIntentData = addressIntentData;
        this.view = view;
        addressView = view.findViewById(R.id.shipping_address);
        instructionsField = view.findViewById(R.id.delivery_instructions);
        instructionsErrorView = view.findViewById(R.id.delivery_instructions_error);
        editAddressView = view.findViewById(R.id.edit_address);
        setEnabled(editable);
        // Instructions typed here are the ones the order goes with.
        instructionsField.getEditText().addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (addressIntentData != null) {
                    addressIntentData.deliveryInstructions = s.toString();
                }
            }
        });
    }

    /** The address, one part a line; empty when none is known. */
    public String getAddressText() {
        Map<String, String> fields = addressIntentData != null ? addressIntentData.address : null;
        if (fields == null && addressFormat != null && addressFormat.prefill != null && addressFormat.prefill.getShipping() != null) {
            fields = addressFormat.prefill.getShipping().address;
        }
        if (fields == null) {
            return "";
        }
        Address address = new Address();
        address.name = fields.get("name");
        address.street = fields.get("street");
        address.street2 = fields.get("street2");
        address.zip = fields.get("zip");
        address.city = fields.get("city");
        address.state = fields.get("state");
        address.country = fields.get("country");
        return TextUtils.getFormattedAddress(address);
    }

    public void show(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        refresh();
    }

    /** Shows the address and instructions as they are now. */
    public void refresh() {
        addressView.setText(getAddressText());
        instructionsField.setVisibility(hideDeliveryInstructions ? View.GONE : View.VISIBLE);
        if (addressIntentData != null && addressIntentData.deliveryInstructions != null) {
            instructionsField.setText(addressIntentData.deliveryInstructions);
        }
        editAddressView.setVisibility(canUpdateAddress ? View.VISIBLE : View.GONE);
    }

    /** Whether the instructions can be edited here. */
    public void setEnabled(boolean enabled) {
        instructionsField.setEnabled(enabled);
    }
}
