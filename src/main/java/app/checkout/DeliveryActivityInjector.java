package app.checkout;

/** Injector of the delivery screen, listed by {@code SoltatorAppBase}; nothing calls an inject method on it. */
public interface DeliveryActivityInjector {
}
