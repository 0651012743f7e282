package payment;

import soltator.web.app.R;

/**
 * The card payment, the option offered first.
 */
public final class CardRow extends PaymentOption {
    public CardRow() {
        super(R.string.pay_by_card);
    }
}
