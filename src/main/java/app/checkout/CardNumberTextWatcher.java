/*
 * Resizes the CVC input each time the card number text changes: 4 for American Express and 3 for
 * any other or undetected brand.
 */
package app.checkout;

import com.stripe.android.model.CardBrand;
import com.stripe.android.view.StripeEditText;

public final class CardNumberTextWatcher implements StripeEditText.AfterTextChangedListener {
	public final BillingAddressActivity holder;

	@Override
	public void onTextChanged(String text) {
		// When the card widget has no number field, the value 3 is used.
		if (holder.binding.cardWidget.getCardNumberEditText() != null &&
				CardBrand.AmericanExpress == holder.binding.cardWidget.getCardNumberEditText().getCardBrand()) {
			holder.binding.cvcInput.setInputFilters(4);
		} else {
			holder.binding.cvcInput.setInputFilters(3);
		}
	}

	public CardNumberTextWatcher(BillingAddressActivity billingAddressActivity) {
		holder = billingAddressActivity;
	}
}
