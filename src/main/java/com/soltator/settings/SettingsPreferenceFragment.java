package com.soltator.settings;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the settings screens' preference lists.
 */
public abstract class SettingsPreferenceFragment extends PreferenceFragmentCompat {
}
