package com.soltator.fragments.sisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import api.CountryCodeHelper;

import com.soltator.activities.MainActivity;
import com.soltator.activities.SiSuActivity;
import com.soltator.models.Country;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The last sign-up step: with the email and password taken, a name, a country and the accepted
 * terms create the account on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSignupDetailsFragmentTest {

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        StubServer.shared();
        CountryCodeHelper.clearSession();
    }

    @Test
    public void theFilledFormCreatesTheAccount() throws Exception {
        SiSuActivity activity = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        String email = "d" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        activity.viewModel.validateEmail(email);
        for (int i = 0; i < 250 && activity.viewModel.getSignUpSuccessEvent().getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        activity.viewModel.password = "secret123";
        UserSignupDetailsFragment details = new UserSignupDetailsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commitNow();
        ShadowLooper.idleMainLooper();

        details.binding.customViewFirstName.setText("Ana");
        details.binding.customViewLastName.setText("Lima");
        activity.viewModel.getCountryEvent().setValue(new Country("France", "fr", null, null));
        ShadowLooper.idleMainLooper();
        details.binding.switchTnc.setChecked(true);
        details.binding.layoutCta.btnCta.performClick();
        WorkerTestSupport.runQueuedWork();

        // Once created, the account is set up and the app goes on to its main screen.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.viewModel.getSharedPreferences().getBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", false));
        // Signed in as a registered user: the feed offers no "register now" row.
        assertTrue(activity.viewModel.getSharedPreferences().getBoolean("profile_modified", false));
        // The names given are the ones the settings and the profile's greeting read.
        assertEquals("Ana", activity.viewModel.getSharedPreferences().getString("pref_key_first_name", null));
        assertEquals("Lima", activity.viewModel.getSharedPreferences().getString("pref_key_last_name", null));

        assertTrue(CountryCodeHelper.loginWithPassword(email, "secret123").isSuccessful());
        UserBackend user = CountryCodeHelper.getRestInterface().getUser(null).execute().body();
        assertEquals("Ana Lima", user.getAlias());
    }
}
