package com.soltator.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/**
 * The settings screen and its preference list are injected once through their Hilt bases.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theScreenAndItsListAreInjected() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertTrue(activity.injected);
        assertNotNull(activity.preferences);
        SettingsBaseFragment fragment = (SettingsBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertTrue(fragment.injected);
        assertNotNull(fragment.getPreferenceScreen());
    }
}
