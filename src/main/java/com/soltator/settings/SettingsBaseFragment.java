package com.soltator.settings;

import android.os.Bundle;

import settings.SettingsFragmentBase;

/**
 * The settings screen's preference list; it starts empty.
 */
public class SettingsBaseFragment extends SettingsFragmentBase {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(requireContext()));
    }
}
