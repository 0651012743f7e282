package com.soltator.settings;

import android.os.Bundle;

import app.compat.CallbackDispatcher;
import market.ActionClickListener;

/**
 * The general settings list; its links open in the app's web screen ("Content": the country's
 * content page); its profile background row opens the photo screen (market.ActionClickListener 8).
 */
public class GeneralSettingsFragment extends SettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        findPreference("pref_key_content").setOnPreferenceClickListener(new CallbackDispatcher(this, 0));
        findPreference("pref_key_background").setOnPreferenceClickListener(preference -> {
            new ActionClickListener(this, 8).onClick(getView());
            return true;
        });
    }
}
