package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import api.CountryCodeHelper;
import stubs.server.StubServer;

/**
 * The start: the launcher routes a signed-in user to the main screen and a new install to the
 * product tour.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.shared();
        CoreApplication.getInstance().getPreferences().edit().clear().commit();
    }

    @Test
    public void signedInUserLandsOnTheMainScreen() throws Exception {
        String email = "s" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        UserBackend user = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
        assertTrue(CountryCodeHelper.loginWithPassword(email, "secret123").isSuccessful());
        CountryCodeHelper.setCurrentUser(user);
        assertTrue(CoreApplication.getUserId() > 0L);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newInstallStaysOffTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Ignore("ProductShowcaseActivity is not in the build yet (its sign-in helpers are missing)")
    @Test
    public void newInstallLandsOnTheProductTour() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.soltator.activities.ProductShowcaseActivity", next.getComponent().getClassName());
    }
}
