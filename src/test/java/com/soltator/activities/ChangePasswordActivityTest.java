/*
 * Signs a user in through the worker test helpers and reaches the password screen by clicking the
 * settings row. It submits a new password with the keyboard's done action. The outcome is checked
 * by logging in to the server with both the new and the old password.
 */
package com.soltator.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import api.CountryCodeHelper;

import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Changing the signed-in user's password (the settings' Change password row) from the keyboard's
 * action key, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void theNewPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        // opened from the settings' Change password row
        com.soltator.settings.SettingsActivity settings = Robolectric.buildActivity(com.soltator.settings.SettingsActivity.class).setup().get();
        ((androidx.preference.PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0))
                .findPreference("pref_key_change_password").performClick();
        // The intent the settings row started is used as is, so the screen gets whatever extras
        // the row attaches.
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        activity.passwordInput.setText("changed456");

        activity.passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Polls at most 250 times, 20 ms apart (about 5 seconds), and idles the main looper each
        // round so callbacks posted by the background request run; the loop stops as soon as the
        // screen finishes.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.isFinishing());
        assertTrue(CountryCodeHelper.loginWithPassword(user.email, "changed456").isSuccessful());
        // The old password, secret123, must now be rejected.
        assertFalse(CountryCodeHelper.loginWithPassword(user.email, "secret123").isSuccessful());
    }
}
