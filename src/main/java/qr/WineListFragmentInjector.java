package qr;

/** Injector of the wine list screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface WineListFragmentInjector {
}
