package dp;

/** Injector of the filter screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface FilterFragmentInjector {
}
