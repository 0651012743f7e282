package dp;

/** Injector of the region screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface RegionFragmentInjector {
}
