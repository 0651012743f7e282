package rn;

/** Injector of the app's base fragment, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface BaseFragmentInjector {
}
