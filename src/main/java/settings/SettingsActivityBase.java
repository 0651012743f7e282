/*
 * Gives the settings screen injection that runs once. The constructor registers a
 * SettingsContextListener, which calls inject() when a context arrives, and the injected flag
 * prevents repeats.
 */
package settings;

import com.soltator.settings.BaseSettingsActivity;
import com.soltator.settings.SettingsActivity;

import app.callbacks4.SettingsActivityInjector;

public abstract class SettingsActivityBase extends BaseSettingsActivity {
    public boolean injected;

    public SettingsActivityBase() {
        injected = false;
        addOnContextAvailableListener(new SettingsContextListener(this));
    }

    @Override
    public final void inject() {
        // The cast requires the runtime object to be a SettingsActivity.
        if (!injected) {
            injected = true;
            ((SettingsActivityInjector) generatedComponent()).injectSettingsActivity((SettingsActivity) this);
        }
    }
}
