package ro;

/** Injector of the checkout screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface CheckoutFragmentInjector {
}
