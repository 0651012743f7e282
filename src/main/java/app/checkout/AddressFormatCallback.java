/*
 * Handles the result of an address format request. On success it stores the format on the order
 * summary activity and attaches the given prefill. It then copies stored delivery instructions, a
 * saved billing card and the prefilled addresses into the checkout state, and rebinds both address
 * sections. Progress is hidden first, and onAddressFormatRequestDone runs after success, an
 * unsuccessful response and a failure alike.
 */
package app.checkout;

import android.text.TextUtils;

import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.restmanager.vivinomodels.OptionBackend;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class AddressFormatCallback implements Callback<AddressFormat> {
	public final Prefill prefill;
	public final OrderSummaryBaseActivity activity;

	public AddressFormatCallback(OrderSummaryBaseActivity orderSummaryBaseActivity, Prefill prefill) {
		this.activity = orderSummaryBaseActivity;
		this.prefill = prefill;
	}

	@Override
	public void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
		activity.hideProgress();
		if (response.isSuccessful()) {
			OrderSummaryBaseActivity summaryActivity = activity;
			AddressFormat addressFormat = response.body();
			summaryActivity.addressFormat = addressFormat;
			if (addressFormat != null) {
				// The prefill passed in at construction replaces whatever the response carried;
				// the checks below read it back through activity.addressFormat.
				addressFormat.prefill = prefill;
			}

			if (activity.getShippingMethod() != null) {
				if (activity.getShippingMethod().supportsDeliveryInstructions()) {
					OptionBackend tag = activity.getShippingMethod().getPreviouslyStoredDeliveryInstructions();
					// Only a non-empty stored instruction name overwrites the checkout state's
					// value.
					if (tag != null && !TextUtils.isEmpty(tag.name)) {
						activity.checkoutState.deliveryInstructions = tag.name;
					}
				}
			}

			if (activity.addressFormat != null && activity.addressFormat.prefill != null) {
				if (activity.addressFormat.prefill.getBilling() != null && activity.addressFormat.prefill.getBilling().customer != null) {
					// A billing customer is kept only when it has a non-empty last4.
					if (!TextUtils.isEmpty(activity.addressFormat.prefill.getBilling().customer.last4)) {
						activity.checkoutState.billingCustomer = activity.addressFormat.prefill.getBilling().customer;
					}
				}
			}

			// The flag and callback run before the form holder and the checkout addresses are set,
			// so onAddressFormatReady sees the new format but not the newly prefilled addresses.
			activity.addressFormatLoaded = true;
			activity.onAddressFormatReady();
			activity.addressFormHolder.addressFormat = activity.addressFormat;

			// A prefilled shipping or billing entry overwrites the checkout state's address even
			// when that entry's address map is null.
			if (activity.checkoutState != null && activity.addressFormat != null && activity.addressFormat.prefill != null &&
					activity.addressFormat.prefill.getShipping() != null) {
				activity.checkoutState.shippingAddress = activity.addressFormat.prefill.getShipping().address;
			}
			if (activity.checkoutState != null && activity.addressFormat != null && activity.addressFormat.prefill != null &&
					activity.addressFormat.prefill.getBilling() != null) {
				activity.checkoutState.billingAddress = activity.addressFormat.prefill.getBilling().address;
			}

			activity.bindShippingAddress();
			activity.bindBillingAddress();
		}
		activity.onAddressFormatRequestDone();
	}

	@Override
	public void onFailure(Call<AddressFormat> call, Throwable t) {
		activity.hideProgress();
		activity.onAddressFormatRequestDone();
	}
}
