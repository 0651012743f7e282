/*
 * Reads the typed postcode on save and, when a stored cart matches the intent's id, sends a cart
 * update that copies the stored cart's coupon code, shipping country and state, ice pack, carrier
 * service and pickup location, with the new postcode in place of the old one. A successful answer
 * with a body replaces the stored cart, posts a CartChangedEvent on the default EventBus and
 * closes the screen. An error answer or a failed request shows a message instead, and the screen
 * stays open.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.soltator.CoreApplication;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import org.greenrobot.eventbus.EventBus;

import api.CountryCodeHelper;
import app.events.CartChangedEvent;
import app.support.AddressFormatRegistry;
import app.support.CartErrorNotifier;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Asks for the postcode a cart is to be delivered to. With a cart (ARG_SHOPPING_CART_ID) the
 * postcode is saved to it, the cart kept as the backend answers and a CartChangedEvent posted
 * before the screen closes. Also read: countryCode, source_string and ARG_FROM_PILL (opened from
 * the ship-to pill).
 */
public class InputZipCodeBottomSheetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_zip_code);
        EditText zipInput = findViewById(R.id.zip_code);
        // The text is trimmed first, so input made only of spaces counts as empty.
        findViewById(R.id.save).setOnClickListener(v -> save(zipInput.getText().toString().trim()));
    }

    private void save(String zip) {
        // Without the extra, the id looked up is 0.
        CartBackend cart = AddressFormatRegistry.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
        // An empty postcode or no stored cart closes the screen at once, with no request sent.
        if (TextUtils.isEmpty(zip) || cart == null) {
            finish();
            return;
        }
        // The coupon code is null when the cart has no coupon discount.
        PutCartBody body = new PutCartBody(cart.coupon_discount == null ? null : cart.coupon_discount.code,
                cart.shipping_country, cart.shipping_state, cart.ice_pack, zip,
                cart.carrier_service_system_id, cart.pickup_location_id);
        CountryCodeHelper.getRestInterface().updateCart(cart.id, body, null, null).enqueue(new Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                // A successful status with an empty body takes the error branch, so the stored
                // cart is left unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    AddressFormatRegistry.storeCart(response.body());
                    EventBus.getDefault().post(new CartChangedEvent());
                    finish();
                } else {
                    CartErrorNotifier.show(InputZipCodeBottomSheetActivity.this, R.string.something_went_wrong_please_try_again_later);
                }
            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable t) {
                // Only a failed request, such as no network, lands here.
                CoreApplication.showNoConnectionMessage(InputZipCodeBottomSheetActivity.this);
            }
        });
    }
}
