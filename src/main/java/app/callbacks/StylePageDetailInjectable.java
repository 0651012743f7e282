/*
 * Adds injection that runs once to the style detail page. The constructor registers an
 * ActivityInjectionListener with this page. inject() sets its flag before calling the component,
 * and the cast requires the runtime object to be a StylePageDetailActivity.
 */
package app.callbacks;

import com.soltator.marketsection.activities.StylePageDetailActivity;

public abstract class StylePageDetailInjectable extends StylePageDetailBase {
    public boolean injected;

    public StylePageDetailInjectable() {
        injected = false;
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((StylePageDetailInjector) generatedComponent()).injectStylePageDetailActivity((StylePageDetailActivity) this);
        }
    }
}
