/*
 * Builds a screen holding a single switch, whose starting state comes from stored preferences and
 * whose changes go to a CheckedChangeListener.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.Switch;

import app.callbacks4.CheckedChangeListener;

/**
 * Whether the user's events are tracked: one switch, kept in "pref_is_tracking_enabled".
 */
public class TrackingOverviewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch trackingSwitch = new Switch(this);
        // An unset key counts as tracking on, but with no preferences object the switch starts
        // off.
        trackingSwitch.setChecked(preferences != null && preferences.getBoolean("pref_is_tracking_enabled", true));
        trackingSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        setContentView(trackingSwitch);
    }
}
