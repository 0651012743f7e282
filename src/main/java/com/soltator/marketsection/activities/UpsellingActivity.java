/*
 * Hosts the upselling fragment in the window's content view and keeps a static flag that is true
 * between onStart and onStop.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.UpsellingFragment;

/** Shows the Plus upselling list; isShown tells whether the screen is on display now. */
public class UpsellingActivity extends BaseActivity {
    public static boolean isShown;

    public UpsellingFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (UpsellingFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A recreated activity finds its restored fragment here, so a second one is not added.
        if (fragment == null) {
            fragment = new UpsellingFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isShown = true;
    }

    @Override
    protected void onStop() {
        // The flag is static, so it is read without an instance of the screen.
        isShown = false;
        super.onStop();
    }
}
