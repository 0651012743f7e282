package settings;

import com.soltator.settings.SettingsBaseFragment;

/**
 * Injects the settings screen's fragment; SettingsFragmentBase casts its fragment component to
 * this type.
 */
public interface SettingsFragmentInjector {
    void injectSettingsBaseFragment(SettingsBaseFragment fragment);
}
