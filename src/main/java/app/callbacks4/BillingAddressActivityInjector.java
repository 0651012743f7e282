package app.callbacks4;

/**
 * Injector of the billing address screen, as the activity component base ({@code SoltatorAppBase}) lists it; no
 * code in the tree calls an inject method on it.
 */
public interface BillingAddressActivityInjector {
}
