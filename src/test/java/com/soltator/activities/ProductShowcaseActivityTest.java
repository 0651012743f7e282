/*
 * Drives ProductShowcaseActivity through two ways out of the tour: the try-us-out button and a
 * Google account callback. Each test waits until the tour is finishing, then expects MainActivity
 * to have started and the result to be RESULT_OK. setUp prepares the worker environment and the
 * shared StubServer and clears the session and preferences, so no earlier user remains. The guest
 * test then asks the server for the current user and compares it with the id saved in preferences.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import api.CountryCodeHelper;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The product tour's "try us out": the app goes on without an account, as a hidden guest made on
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductShowcaseActivityTest {

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        StubServer.shared();
        CountryCodeHelper.clearSession();
        // Clearing with commit removes any leftover userId, so the value read below can only come
        // from the guest made in this test.
        CoreApplication.getInstance().getPreferences().edit().clear().commit();
    }

    @Test
    public void goingOnWithoutAnAccountMakesAHiddenGuestAndOpensTheMainScreen() throws Exception {
        WorkerTestSupport.freshEventBus();
        ActivityController<ProductShowcaseActivity> controller = Robolectric.buildActivity(ProductShowcaseActivity.class).setup();
        ProductShowcaseActivity tour = controller.get();

        tour.findViewById(R.id.txt_try_us_out).performClick();
        // The click's outcome arrives later, so the test polls isFinishing instead of checking
        // right after the click.
        WorkerTestSupport.await(tour::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(tour).getResultCode());
        controller.destroy();

        long userId = CoreApplication.getInstance().getPreferences().getLong("userId", 0L);
        // getUser with a null argument is expected to return the session's own user, whose id must
        // match the userId saved in preferences.
        UserBackend guest = CountryCodeHelper.getRestInterface().getUser(null).execute().body();
        assertNotNull(guest);
        assertEquals(userId, guest.getId());
        // A visibility of "none" is what this test takes as the guest being hidden.
        assertEquals("none", String.valueOf(guest.getVisibility()));
    }

    @Test
    public void aGoogleSignInFromTheTourGoesOnToTheMainScreen() throws Exception {
        ActivityController<ProductShowcaseActivity> controller = Robolectric.buildActivity(ProductShowcaseActivity.class).setup();
        ProductShowcaseActivity tour = controller.get();

        // A random id with a "g" prefix keeps each run's Google account distinct on the shared
        // server.
        tour.onGoogleAccountReceived("google-token", "g" + UUID.randomUUID());
        WorkerTestSupport.await(tour::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(tour).getResultCode());
        controller.destroy();
    }
}
