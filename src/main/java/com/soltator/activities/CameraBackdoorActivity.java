/*
 * Posts a CameraBackdoorEvent carrying the launching intent's data URI, then finishes without
 * showing anything.
 */
package com.soltator.activities;

import android.os.Bundle;

import events.CameraBackdoorEvent;

public class CameraBackdoorActivity extends BaseActivity {
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		eventBus.post(new CameraBackdoorEvent(getIntent().getData()));
		finish();
	}
}
