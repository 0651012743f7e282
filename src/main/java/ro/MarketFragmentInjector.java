package ro;

/** Injector of the market screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface MarketFragmentInjector {
}
