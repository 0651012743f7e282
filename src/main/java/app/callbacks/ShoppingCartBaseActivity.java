/*
 * The constructor registers ShoppingCartInjectionListener, so inject runs once a context exists.
 * The injected flag limits injection into the ShoppingCartActivity to the first call.
 */
package app.callbacks;

import com.soltator.marketsection.activities.ShoppingCartActivity;

public abstract class ShoppingCartBaseActivity extends CartsOverviewActivity {

    public boolean injected = false;

    public ShoppingCartBaseActivity() {
        super();
        addOnContextAvailableListener(new ShoppingCartInjectionListener(this));
    }

    @Override public final void inject() {
        if (!injected) {
            injected = true;
            ((ShoppingCartInjector) generatedComponent()).inject((ShoppingCartActivity) this);
        }
    }
}
