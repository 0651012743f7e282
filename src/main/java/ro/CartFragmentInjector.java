package ro;

/** Injector of the cart screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface CartFragmentInjector {
}
