package payment;

import soltator.web.app.R;

/**
 * iDEAL, offered on devices in the Netherlands.
 */
public final class NlRow extends PaymentOption {
    public NlRow() {
        super(R.string.pay_with_ideal);
    }
}
