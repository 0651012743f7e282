/*
 * Checks the two ways out of the address finder, driven by clicks on a Robolectric-built activity.
 * Tapping "use my location" must raise a fine-location permission request, and "enter manually"
 * must finish the screen with an OK result that carries a manual_entry flag.
 */
package com.soltator.checkout.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import soltator.web.app.R;

/**
 * The address finder: "use my location" first asks for the location permission; entering the
 * address by hand goes back to the form with nothing found.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressFinderActivityTest {

    @Test
    public void myLocationAsksForThePermissionAndManualEntryGoesBackToTheForm() {
        // Resets the shared worker state before the activity is built, so nothing left over from
        // another test reaches it.
        WorkerTestSupport.setUp();
        AddressFinderActivity activity = Robolectric.buildActivity(AddressFinderActivity.class).setup().get();

        activity.findViewById(R.id.use_my_location).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The request code is compared as the literal 123, so it must match whatever code the
        // activity passes with its request.
        assertEquals(123, asked.requestCode);
        assertArrayEquals(new String[] {"android.permission.ACCESS_FINE_LOCATION"}, asked.requestedPermissions);

        activity.findViewById(R.id.enter_manually).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of false means a result without the extra fails the check, just as an
        // explicit false would.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("manual_entry", false));
        assertTrue(activity.isFinishing());
    }
}
