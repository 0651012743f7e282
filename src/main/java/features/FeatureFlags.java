package features;

import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * Checkout features by number: 1 the payment options of the order summary, 2 the note under them.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** Both need a priced cart: one with its currency. */
    public static boolean isEnabled(int feature, CartBackend cart) {
        return cart != null && cart.currency != null;
    }
}
