/*
 * Hooks injection into activity creation: the constructor registers a listener that calls inject()
 * once a context exists, and inject() hands this activity to the generated component's
 * preference-profile callback.
 */
package app.callbacks;

import com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity;

public abstract class PreferenceProfileInjectableActivity extends WineDetailBaseActivity {

    public boolean injected = false;

    public PreferenceProfileInjectableActivity() {
        addOnContextAvailableListener(new PreferenceProfileInjectionListener(this));
    }

    @Override
    public final void inject() {
        // At most one component call per instance, even if inject() runs again.
        if (!this.injected) {
            this.injected = true;
            ((PreferenceProfileListener) generatedComponent()).onPreferenceProfileReady((PreferenceProfileDetailBaseActivity) this);
        }
    }
}
