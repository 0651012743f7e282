package xp;

/** Injector of the discover screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface DiscoverFragmentInjector {
}
