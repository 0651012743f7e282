package dp;

/** Injector of the explore screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface ExploreFragmentInjector {
}
