/*
 * Runs OAuthRecoveryRunnable directly against a SplashActivity that was only created, not resumed.
 * The tests pass false with a registered email and true with unregistered ones. For the registered
 * email, the runnable must start SignInRecoveryActivity with that email, finish the splash and
 * clear the check_oauth_chaos_registered preference. For an unregistered account, it must merge
 * the account into the signed-in user, and the splash's isRecoveringLogin and canRecoverLogin
 * flags must change.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.activities.SignInRecoveryActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import api.CountryCodeHelper;

/**
 * The launch's session recovery: a registered user's email goes to the recovery screen; an
 * unregistered one signs in without a password and is merged, and a failed grant stops further
 * recovery.
 */
@RunWith(RobolectricTestRunner.class)
public class OAuthRecoveryRunnableTest {

    @Before
    public void setUp() {
        WorkerTestSupport.setUp();
    }

    @Test
    public void registeredEmailOpensTheRecoveryScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The flag is set to true first, so the later assertion, read with a default of true,
        // proves the runnable wrote false.
        splash.preferences.edit().putBoolean("check_oauth_chaos_registered", true).commit();

        new OAuthRecoveryRunnable(splash, false, "me@example.org").run();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignInRecoveryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("me@example.org", next.getStringExtra("recovered_email"));
        assertTrue(splash.isFinishing());
        assertFalse(splash.preferences.getBoolean("check_oauth_chaos_registered", true));
    }

    @Test
    public void unregisteredEmailIsMergedAndAFailedGrantStopsRecovery() throws Exception {
        UserBackend user = WorkerTestSupport.signIn();
        SoltatorGoRestInterface api = CountryCodeHelper.getRestInterface();
        // An empty field map is enough to create the guest account whose email is then recovered.
        UserBackend guest = api.createUnregisteredUser(new HashMap<>()).execute().body();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Set beforehand, so the assertion below shows that the runnable resets it after the
        // merge.
        splash.isRecoveringLogin = true;

        new OAuthRecoveryRunnable(splash, true, guest.email).run();
        assertFalse(splash.isRecoveringLogin);
        // the guest account is gone once merged into the signed-in one
        assertFalse(api.requestOAuthTokenLogin("password", guest.email, "", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .execute().isSuccessful());
        assertTrue(splash.canRecoverLogin);

        // This email was never created on the server, so its grant fails and canRecoverLogin must
        // switch off.
        new OAuthRecoveryRunnable(splash, true, "nobody@example.org").run();
        assertFalse(splash.canRecoverLogin);
        assertTrue(user.getId() > 0L);
    }
}
