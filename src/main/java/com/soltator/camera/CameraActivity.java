package com.soltator.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import app.camera.interfaces.ShotMode;

/**
 * The label camera: the live camera picture, taking its shots in the shot mode it was opened with.
 */
public class CameraActivity extends BaseActivity {
    public static final String EXTRA_SHOT_MODE = "shot_mode";

    public ShotMode shotMode;

    /** The intent that opens the camera in the given shot mode. */
    public static Intent intent(Context context, ShotMode shotMode) {
        return new Intent(context, CameraActivity.class).putExtra(EXTRA_SHOT_MODE, shotMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShotMode mode = (ShotMode) getIntent().getSerializableExtra(EXTRA_SHOT_MODE);
        shotMode = mode != null ? mode : ShotMode.SINGLE;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CameraPreviewFragment())
                    .commit();
        }
    }
}
