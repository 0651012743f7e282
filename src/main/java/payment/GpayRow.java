package payment;

import soltator.web.app.R;

/**
 * Google Pay, offered first once the device is found ready for it.
 */
public final class GpayRow extends PaymentOption {
    public GpayRow() {
        super(R.string.pay_with_google_pay);
    }
}
