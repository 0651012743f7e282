/*
 * Loads the settings preference hierarchy for the settings screens.
 */
package com.soltator.settings;

import android.os.Bundle;

import settings.SettingsFragmentBase;
import soltator.web.app.R;

/**
 * The settings screen's preference list (res/xml/settings.xml).
 */
public class SettingsBaseFragment extends SettingsFragmentBase {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A non-null rootKey shows only the nested preference screen with that key.
        setPreferencesFromResource(R.xml.settings, rootKey);
    }
}
