/*
 * Drives WelcomebackActivity under Robolectric against StubServer to check email sign-in, account
 * merging, Google sign-in and the purchase-flow exit. setUp opens a guest session and registers a
 * fresh email account with password secret123 and country ca. Each test then builds the screen for
 * that email through open. Tests call the activity's sign-in methods directly, because their
 * results arrive later. They poll with await until the error text shows or the activity finishes,
 * then check views, the result code, the next started screen and the stored session.
 */
package com.soltator.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import api.CountryCodeHelper;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * Signing in on the welcome-back screen with an email and password, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomebackActivityTest {
    /**
     * Random per test, so the account registered in setUp never clashes with one left on the
     * shared server by an earlier test.
     */
    private String email;
    /**
     * Set only by open; tearDown destroys it, so every test must call open or tearDown fails on a
     * null controller.
     */
    private ActivityController<WelcomebackActivity> controller;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        StubServer.shared();
        // A new event bus per test, so nothing subscribed during an earlier test receives this
        // test's events.
        WorkerTestSupport.freshEventBus();
        // An open guest session, whose refresh token the login thread starts from.
        UserBackend guest = CountryCodeHelper.getRestInterface().createUnregisteredUser(new HashMap<>()).execute().body();
        // The guest is logged in with an empty password and only the returned token body is kept.
        OAuth guestToken = CountryCodeHelper.loginWithPassword(guest.email, "").body();
        // The session is cleared first and then only the guest token saved, so the helper's
        // current token is the guest's when a test starts; the merge test reads it back as
        // guestToken.
        CountryCodeHelper.clearSession();
        CountryCodeHelper.saveOAuth(guestToken);
        email = "w" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        // The country stored with the account; the sign-in test expects it back as the
        // pref_key_country preference.
        fields.put("address", java.util.Collections.singletonMap("country", "ca"));
        // Registers the account the tests sign into; its response is not read.
        CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute();
    }

    /** Each screen leaves the event bus when destroyed; one left open would take the next test's events. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    private WelcomebackActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), WelcomebackActivity.class));
    }

    /**
     * Every intent carries the account's email, so the screen opens for that user; setup() takes
     * the activity through creation to the resumed state.
     */
    private WelcomebackActivity open(Intent intent) {
        intent.putExtra("email", email);
        controller = Robolectric.buildActivity(WelcomebackActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageOnTheForm() throws Exception {
        WelcomebackActivity activity = open();
        activity.passwordInput.setText("wrong-one");

        // attemptSignIn returns before the server answers, so the test polls for the error text
        // instead of asserting at once.
        activity.attemptSignIn();
        await(() -> activity.incorrectText.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.incorrectText.getVisibility());
        assertEquals("The password is not correct", activity.incorrectText.getText().toString());
        assertEquals(View.VISIBLE, activity.loginLayout.getVisibility());
        assertEquals(View.GONE, activity.signingInLayout.getVisibility());
    }

    @Test
    public void theRightPasswordSignsInKeepsTheUsersCountryAndGoesHome() throws Exception {
        WelcomebackActivity activity = open();
        activity.passwordInput.setText("secret123");

        activity.attemptSignIn();
        // Finishing marks the end of the sign-in; the checks after it expect RESULT_OK,
        // MainActivity started, and the account's email and ca country now stored.
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(email, CountryCodeHelper.getUserEmail());
        assertEquals("ca", CoreApplication.instance.getPreferences().getString("pref_key_country", null));
    }

    @Test
    public void mergingTheGuestIntoTheSignedInAccountFinishesTheLoginCombined() throws Exception {
        // Read before loginWithPassword below replaces the session, so this is still the guest's
        // access token from setUp.
        String guestToken = CountryCodeHelper.currentToken.getAccessToken();
        // Signs into the registered account directly, so the screen opens with that account
        // already current and only the merge remains.
        CountryCodeHelper.loginWithPassword(email, "secret123");
        WelcomebackActivity activity = open();

        // With true the merge takes the combining path, expected to set combineAccounts and keep
        // the registered account's email as current.
        activity.mergeUserAccount(RegisterActivity.SignInType.EMAIL, guestToken, true);
        await(activity::isFinishing);

        assertTrue(activity.combineAccounts);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(email, CountryCodeHelper.getUserEmail());
    }

    @Test
    public void aRefusedMergeBringsTheEmailFormBack() throws Exception {
        CountryCodeHelper.loginWithPassword(email, "secret123");
        WelcomebackActivity activity = open();

        // Passing false with the signed-in account's own token takes the refused path, expected to
        // show the error text and the form rather than finish.
        activity.mergeUserAccount(RegisterActivity.SignInType.EMAIL, CountryCodeHelper.currentToken.getAccessToken(), false);
        await(() -> activity.incorrectText.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.loginLayout.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aGoogleSignInSignsTheGoogleAccountInAndFinishes() throws Exception {
        String googleId = "g" + UUID.randomUUID();
        CoreApplication.instance.getPreferences().edit().putString("googleplus_user_id", googleId).commit();
        WelcomebackActivity activity = open();

        activity.onGoogleSignIn("google-token", null);
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("google-" + googleId + "@users.invalid", CountryCodeHelper.getUserEmail());
    }

    @Test
    public void inThePurchaseFlowTheSignInEndsOnTheSignUpScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomebackActivity.class);
        // In the purchase flow a successful sign-in is expected to start RegisterActivity with
        // arg_close set instead of MainActivity.
        intent.putExtra("ARG_FROM_PURCHASE_FLOW", true);
        WelcomebackActivity activity = open(intent);
        activity.passwordInput.setText("secret123");

        activity.attemptSignIn();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("arg_close", false));
    }
}
