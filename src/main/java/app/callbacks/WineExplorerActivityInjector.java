package app.callbacks;

/**
 * Injector of the wine explorer screen, as the activity component base ({@code SoltatorAppBase}) lists it; no
 * code in the tree calls an inject method on it.
 */
public interface WineExplorerActivityInjector {
}
