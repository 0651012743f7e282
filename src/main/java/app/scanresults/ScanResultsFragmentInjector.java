package app.scanresults;

/** Injector of the scan results screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface ScanResultsFragmentInjector {
}
