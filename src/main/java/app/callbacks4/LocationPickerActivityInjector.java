package app.callbacks4;

/**
 * Injector of the location picker screen, as the activity component base ({@code SoltatorAppBase}) lists it; no
 * code in the tree calls an inject method on it.
 */
public interface LocationPickerActivityInjector {
}
