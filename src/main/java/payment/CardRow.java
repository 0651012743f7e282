package payment;

import soltator.web.app.R;

/**
 * The card payment, the option offered first.
 */
public final class CardRow extends PaymentOption {
    public CardRow() {
        super(R.string.pay_by_card);
    }

    /**
     * The card and its billing address are asked for on the card step; the order it builds comes
     * back to the order summary (BillingAddressActivity.REQUEST_CODE), which hands it to the callback.
     */
    @Override
    public void pay(com.soltator.checkout.activities.OrderSummaryBaseActivity host, Callback callback) {
        this.callback = callback;
        this.host = host;
        android.content.Intent intent = new android.content.Intent(host, app.checkout.BillingAddressActivity.class)
                .putExtra("countryCode", host.getShippingCountry())
                .putExtra("ARG_ADDRESS_INTENT_DATA", host.addressInfo)
                .putExtra("tracking_source", "Review order");
        host.startActivityForResult(intent, app.checkout.BillingAddressActivity.REQUEST_CODE);
    }
}
