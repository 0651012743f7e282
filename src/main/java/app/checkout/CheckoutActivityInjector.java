package app.checkout;

/** Injector of the checkout screen, listed by {@code SoltatorAppBase}; nothing calls an inject method on it. */
public interface CheckoutActivityInjector {
}
