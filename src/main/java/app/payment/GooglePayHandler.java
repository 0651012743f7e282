package app.payment;

/**
 * Takes Google Pay's answer for a checkout: the payment data and card token go into the
 * presenter's order body, which is then placed.
 */
public final class GooglePayHandler {
    public final GooglePayPresenter presenter;

    public GooglePayHandler(GooglePayPresenter presenter) {
        this.presenter = presenter;
    }
}
