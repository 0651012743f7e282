/*
 * The region browser's injection hook: the constructor registers a context-available listener, and
 * inject() passes this activity to the component's injectInto once, guarded by the injected flag.
 */
package app.callbacks;

import com.soltator.marketsection.activities.RegionBrowserActivity;

public abstract class RegionBrowserBaseActivity extends StyleBrowserActivity2 {

    public boolean injected = false;

    public RegionBrowserBaseActivity() {
        addOnContextAvailableListener(new RegionBrowserInjectionListener(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((RegionBrowserInjector) generatedComponent()).injectInto((RegionBrowserActivity) this);
        }
    }
}
