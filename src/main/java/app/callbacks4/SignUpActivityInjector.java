package app.callbacks4;

/**
 * Injector of the sign-up screen, as the activity component base ({@code SoltatorAppBase}) lists it; no
 * code in the tree calls an inject method on it.
 */
public interface SignUpActivityInjector {
}
