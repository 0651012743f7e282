package app.checkout;

/** Injector of the payment screen, listed by {@code SoltatorAppBase}; nothing calls an inject method on it. */
public interface PaymentActivityInjector {
}
