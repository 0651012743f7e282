/*
 * Reacts when the address format registry loads a format during checkout. It compares the entered
 * state and zip, and the country, with the cart. It sends a cart update when any of them changed
 * or the format holds a full shipping address; otherwise it only clears the address input's error.
 * A successful update hands the new cart to the activity and resets the input. A failed one shows
 * the server's message, or a generic one, through the feedback listener. Every path hides the
 * progress indicator.
 */
package app.checkout;

import android.text.TextUtils;

import com.soltator.checkout.R;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.AddressPrecision;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import api.CountryCodeHelper;
import app.support.AddressFormatRegistry;
import app.support.CartErrorNotifier;
import app.support.ImageLoader;
import app.support.ShipToRules;
import app.wine.helpers.AppHelpers;
import checkout.AddressFormatUtils;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class CheckoutAddressCallback implements AddressFormatRegistry.AddressCallback {

	public final OrderSummaryActivity2 activity;
	public final String country;
	public final OrderSummaryActivity2.FeedbackListener listener;

	public CheckoutAddressCallback(OrderSummaryActivity2.FeedbackListener listener, final OrderSummaryActivity2 activity, final String country) {
		this.activity = activity;
		this.country = country;
		this.listener = listener;
	}

	@Override public void onError(String msg) {
		activity.hideProgress();
		CartErrorNotifier.show(activity, activity.getString(R.string.something_went_wrong_please_try_again_later));
	}

	@Override public void onAddressLoaded(final AddressFormat addressFormat) {
		ShipTo ship_to = null;
		if (addressFormat != null) {
			// The new format takes over the prefill the activity already holds, so the
			// full-address check and setShippingAddress below read that prefill. A null format
			// leaves ship_to null.
			addressFormat.prefill = activity.addressFormat.prefill;
			ship_to = addressFormat.ship_to;
		}
		// Compare the entered state and zip with the ones stored in the cart.
		final String state = activity.getAddressField("state");
		final String zip = activity.getAddressField("zip");
		final boolean state_changed = ImageLoader.valueChanged(state, activity.cart.shipping_state);
		final boolean zip_changed = ImageLoader.valueChanged(zip, activity.cart.shipping_zip);

		// Update the cart when country, state or zip changed or a full shipping address can be sent.
		final boolean country_state_zip_changed = ImageLoader.locationChanged(activity.cart, state, zip, country);
		final boolean address_update_needed = AddressFormatUtils.hasFullShippingAddress(addressFormat);

		if (country_state_zip_changed || address_update_needed) {

			// After a location change the ship-to may require dropping the selected carrier and pickup location
			final boolean clear_shipping_method = country_state_zip_changed && (ShipToRules.requiresCarrierReset(ship_to) || ShipToRules.requiresPickupReset(ship_to));

			// Each field falls back to the cart's current value. An empty country keeps the cart's
			// country, and state and zip are replaced only when changed and non-empty. For
			// example, with cart zip 10001 and a blank entered zip, 10001 is sent.
			final PutCartBody body = new PutCartBody(
					activity.cart.coupon_discount == null ? null : activity.cart.coupon_discount.code,
					TextUtils.isEmpty(country) ? activity.cart.shipping_country : country,
					state_changed && !TextUtils.isEmpty(state) ? state : activity.cart.shipping_state,
					activity.cart.ice_pack,
					zip_changed && !TextUtils.isEmpty(zip) ? zip : activity.cart.shipping_zip,
					clear_shipping_method ? null : activity.cart.carrier_service_system_id,
					clear_shipping_method ? null : activity.cart.pickup_location_id
			);

			AddressPrecision addressPrecision = null;
			if (address_update_needed) {
				// Sets a static flag on the registry and sends the prefilled shipping address with
				// FULL precision; without a full address the precision stays null.
				AddressFormatRegistry.fullAddressSubmitted = true;
				addressPrecision = AddressPrecision.FULL;
				body.setShippingAddress(addressFormat.prefill.getShipping().address);
			}

			Call<CartBackend> call = CountryCodeHelper.getRestInterface().updateCart(activity.cart.id, body, CartContext.CHECKOUT, addressPrecision);

			call.enqueue(new Callback<CartBackend>() {
				@Override
				public void onResponse(Call<CartBackend> request, Response<CartBackend> response) {
					activity.hideProgress();
					if (response.isSuccessful()) {
						CartBackend cartBackend = response.body();
						activity.onCartUpdated(cartBackend);
						resetAddressInput();
					} else {
						ErrorResponse errorResponse = AppHelpers.parseErrorResponse(response);
						String message = activity.getString(R.string.cart_update_failed);
						// The server's message is used only when the parsed error carries a
						// non-empty one; otherwise the generic cart-update text is shown.
						if (errorResponse != null && errorResponse.getError() != null && !TextUtils.isEmpty(errorResponse.getError().getMessage())) {
							message = errorResponse.getError().getMessage();
						}
						OrderSummaryActivity2.showMessageAndScroll(listener, activity, message);
					}
				}

				@Override public void onFailure(Call<CartBackend> request, Throwable t) {
					activity.hideProgress();
					OrderSummaryActivity2.showMessageAndScroll(listener, activity, activity.getString(R.string.cart_update_failed));
				}
			});

		} else {
			activity.hideProgress();
			resetAddressInput();
		}
	}

	/**
	 * Shared by the successful update and the no-update path.
	 */
	void resetAddressInput() {
		// Clear the input error and restore the smoke color
		activity.orderViews.addressInput.getEditText().setError(null);
		activity.orderViews.addressInput.setSmokeColor();
	}
}
