package com.soltator.settings;

import android.os.Bundle;

import settings.SettingsActivityBase;
import soltator.web.app.R;

/**
 * The settings screen: shows its preference list (SettingsBaseFragment).
 */
public class SettingsActivity extends SettingsActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsBaseFragment())
                    .commitNow();
        }
    }
}
