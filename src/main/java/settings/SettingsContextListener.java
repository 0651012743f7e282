package settings;

import android.content.Context;

/**
 * Registered by SettingsActivityBase. It forwards the context-available event to owner.inject().
 */
public final class SettingsContextListener implements d.b_2 {
    public final SettingsActivityBase owner;

    public SettingsContextListener(SettingsActivityBase settingsActivityBase) {
        this.owner = settingsActivityBase;
    }

    @Override
    public final void a(Context context) {
        owner.inject();
    }
}
