package com.soltator.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import api.CountryCodeHelper;

import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * Signing in on the welcome-back screen with an email and password, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomebackActivityTest {
    private String email;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        StubServer.shared();
        // An open guest session, whose refresh token the login thread starts from.
        UserBackend guest = CountryCodeHelper.getRestInterface().createUnregisteredUser(new HashMap<>()).execute().body();
        OAuth guestToken = CountryCodeHelper.loginWithPassword(guest.email, "").body();
        CountryCodeHelper.clearSession();
        CountryCodeHelper.saveOAuth(guestToken);
        email = "w" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageOnTheForm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomebackActivity.class);
        intent.putExtra("email", email);
        WelcomebackActivity activity = Robolectric.buildActivity(WelcomebackActivity.class, intent).setup().get();
        activity.passwordInput.setText("wrong-one");

        activity.attemptSignIn();
        for (int i = 0; i < 250 && activity.incorrectText.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(View.VISIBLE, activity.incorrectText.getVisibility());
        assertEquals("The password is not correct", activity.incorrectText.getText().toString());
        assertEquals(View.VISIBLE, activity.loginLayout.getVisibility());
        assertEquals(View.GONE, activity.signingInLayout.getVisibility());
    }
}
