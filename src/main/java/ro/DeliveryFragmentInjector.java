package ro;

/** Injector of the delivery screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface DeliveryFragmentInjector {
}
