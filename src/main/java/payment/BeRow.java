package payment;

import soltator.web.app.R;

/**
 * Bancontact, offered on devices in Belgium.
 */
public final class BeRow extends PaymentOption {
    public BeRow() {
        super(R.string.pay_with_bancontact);
    }
}
