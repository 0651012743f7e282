package app.callbacks4;

/**
 * Injector of the wine page, as the activity component base ({@code SoltatorAppBase}) lists it; no
 * code in the tree calls an inject method on it.
 */
public interface VintageActivityInjector {
}
