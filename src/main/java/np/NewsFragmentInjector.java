package np;

/** Injector of the news screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface NewsFragmentInjector {
}
