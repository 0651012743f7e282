/*
 * The constructor registers a context listener, so inject runs once a context exists. The injected
 * flag limits injection into the RegionPageDetailActivity to the first call per instance.
 */
package app.callbacks;

import com.soltator.marketsection.activities.RegionPageDetailActivity;

public abstract class RegionPageDetailBaseActivity extends RegionPageActivity {

    public boolean injected = false;

    public RegionPageDetailBaseActivity() {
        super();
        addOnContextAvailableListener(new ContextInjectionListener(this));
    }

    @Override public final void inject() {
        if (!injected) {
            injected = true;
            ((RegionPageDetailInjector) generatedComponent()).injectInto((RegionPageDetailActivity) this);
        }
    }
}
