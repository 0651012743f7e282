/*
 * Checks, under Robolectric against a stub server, what pressing the connect/disconnect button
 * does on the Facebook and Twitter connection screens. Each test signs in afresh, stores a user
 * name in the app preferences, builds the activity, clicks, and then waits until the activity is
 * finishing. Only then does it check the server's social record, the stored name and the latest
 * toast. The Facebook case first connects an account through the REST interface so there is
 * something to remove. The Twitter case connects nothing, so its disconnect is expected to fail
 * and leave the name in place.
 */
package com.soltator.settings;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import api.CountryCodeHelper;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * Disconnecting a connected Facebook or Twitter account: the backend forgets it, the app forgets
 * the stored account, and the screen closes with the outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectToSocialActivityTest {
    /**
     * Signed-in user created in setUp; its id is the key used to read the stub server's
     * social-network record.
     */
    private UserBackend user;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        // Sign-in runs after the shared support setup, the order every test in these files keeps.
        user = WorkerTestSupport.signIn();
    }

    /**
     * Blocks through the shared await helper until the activity reports finishing. The outcome is
     * not settled at click time, so asserting right after the click would race it.
     */
    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        await(activity::isFinishing);
    }

    @Test
    public void facebookIsDisconnected() throws Exception {
        // Connecting first gives the stub server a Facebook id for the user, so the later null
        // check shows that the disconnect removed it.
        assertTrue(CountryCodeHelper.getRestInterface().connectToSocialNetwork(SocialNetwork.facebook, "fb-1", "token").execute().isSuccessful());
        CoreApplication.instance.getPreferences().edit().putString("facebook_user_name", "Ann").commit();
        ConnectToFacebookActivity activity = Robolectric.buildActivity(ConnectToFacebookActivity.class).setup().get();

        activity.findViewById(R.id.connect_disconnect).performClick();
        waitUntilFinishing(activity);

        assertTrue(activity.isFinishing());
        assertNull(StubServer.shared().socialIdOf(user.getId(), "facebook"));
        assertFalse(CoreApplication.instance.getPreferences().contains("facebook_user_name"));
        assertEquals("Facebook disconnected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterNotConnectedShowsTheErrorAndKeepsTheName() throws Exception {
        // No connect call is made here, so the server has no Twitter link to remove, and the name
        // stored here must survive the failed attempt.
        CoreApplication.instance.getPreferences().edit().putString("twitter_user_name", "ann").commit();
        ConnectToTwitterActivity activity = Robolectric.buildActivity(ConnectToTwitterActivity.class).setup().get();

        activity.findViewById(R.id.connect_disconnect).performClick();
        waitUntilFinishing(activity);

        assertTrue(activity.isFinishing());
        assertEquals("ann", CoreApplication.instance.getPreferences().getString("twitter_user_name", null));
        assertEquals("Error disconnecting twitter", ShadowToast.getTextOfLatestToast());
    }
}
