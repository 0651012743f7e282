/*
 * ShoppingCartBaseActivity casts generatedComponent() to this type and calls inject once per
 * instance.
 */
package app.callbacks;

import com.soltator.marketsection.activities.ShoppingCartActivity;

public interface ShoppingCartInjector {
    void inject(ShoppingCartActivity foo);
}
