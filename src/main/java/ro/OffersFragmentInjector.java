package ro;

/** Injector of the offers screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface OffersFragmentInjector {
}
