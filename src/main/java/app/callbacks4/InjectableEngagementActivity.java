/*
 * Engagement card activity that injects itself once. The constructor registers a context listener
 * that calls inject(), and the injected flag makes any repeat call return without injecting again.
 */
package app.callbacks4;

import com.soltator.activities.EngagementBaseActivity;

public abstract class InjectableEngagementActivity extends EngagementCardActivity {
    public boolean injected = false;

    public InjectableEngagementActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EngagementActivityInjector) generatedComponent()).injectInto((EngagementBaseActivity) this);
        }
    }
}
