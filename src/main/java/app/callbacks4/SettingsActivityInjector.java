package app.callbacks4;

import com.soltator.settings.SettingsActivity;

/**
 * Injects the settings screen; SettingsActivityBase casts its activity component to this type.
 */
public interface SettingsActivityInjector {
    void injectSettingsActivity(SettingsActivity activity);
}
