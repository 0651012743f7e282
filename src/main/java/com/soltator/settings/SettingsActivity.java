package com.soltator.settings;

import android.os.Bundle;

import settings.LocaleChangeListener;
import settings.SettingsActivityBase;
import settings.SyncedSettingsListener;
import soltator.web.app.R;

/**
 * The settings screen: shows its preference list (GeneralSettingsFragment). While it is shown, a
 * change of the language applies it (LocaleChangeListener) and changes of the synced profile keys
 * are recorded (SyncedSettingsListener); leaving the screen sends them.
 */
public class SettingsActivity extends SettingsActivityBase {
    public final SyncedSettingsListener syncedSettingsListener = new SyncedSettingsListener();
    public final LocaleChangeListener localeChangeListener = new LocaleChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new GeneralSettingsFragment())
                    .commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        preferences.registerOnSharedPreferenceChangeListener(syncedSettingsListener);
        preferences.registerOnSharedPreferenceChangeListener(localeChangeListener);
    }

    @Override
    protected void onPause() {
        preferences.unregisterOnSharedPreferenceChangeListener(syncedSettingsListener);
        preferences.unregisterOnSharedPreferenceChangeListener(localeChangeListener);
        syncedSettingsListener.enqueueSettingsSync();
        super.onPause();
    }
}
