package com.soltator.settings;

import com.soltator.activities.BaseActivity;

/**
 * The screen shown while the user's data is restored; its dialog's button closes it.
 */
public class RestoreDataActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
}
