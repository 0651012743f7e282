package dp;

/** Injector of the wine style screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface StyleFragmentInjector {
}
