/*
 * Forwards the activity's context-available event to SettingsActivityBase.inject(), which injects
 * the settings screen once.
 */
package settings;

import android.content.Context;

public final class SettingsContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final SettingsActivityBase owner;

    public SettingsContextListener(SettingsActivityBase settingsActivityBase) {
        this.owner = settingsActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        owner.inject();
    }
}
