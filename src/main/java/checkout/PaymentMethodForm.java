package checkout;

/**
 * The form a payment method is entered in.
 */
public final class PaymentMethodForm {

    /** Told when the payment method was taken. */
    public interface Listener {
        void onSuccess();
    }

    private PaymentMethodForm() {
    }
}
