package app.callbacks4;

/**
 * Injector of the splash screen, as the activity component base ({@code SoltatorAppBase}) lists it; no
 * code in the tree calls an inject method on it.
 */
public interface SplashActivityInjector {
}
