/*
 * Robolectric tests that build the launch activity under different stored sign-in states, then
 * check which activity it starts next, that it finishes, and what it leaves in preferences and the
 * local database. setUp installs the worker test support, obtains the stub server and clears the
 * app preferences, so each test starts from empty preferences unless it writes keys itself.
 * Signing in through WorkerTestSupport, or writing "profile_modified" and "pref_key_email" before
 * building the activity, selects the branch a test exercises. Tests whose next activity depends on
 * a request made during the launch poll with WorkerTestSupport.await until an intent is recorded.
 */
package com.soltator.activities;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;


import org.junit.Before;
import org.junit.Test;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import database.DatabaseHelper;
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
        // The start enqueues background work: the worker tests' WorkManager (in-memory, run on the
        // calling thread) takes it instead of the app's on-demand one, on a device that is online.
        WorkerTestSupport.setUp();
        // Called only for its effect here, since the value is discarded. Tests that need to seed
        // the server make the same call again to get it.
        StubServer.shared();
        // commit() writes synchronously, so the activity built next reads the emptied preferences.
        // Without this, a user id, email or flag written by an earlier test would steer the
        // launch.
        CoreApplication.getInstance().getPreferences().edit().clear().commit();
    }

    @Test
    public void signedInUserLandsOnTheMainScreen() throws Exception {
        // signIn returns the backend user, whose id the segments check below uses to ask the stub
        // server for the expected set.
        UserBackend user = WorkerTestSupport.signIn();
        // Guards the precondition of this test: a positive user id is stored before the launch
        // runs.
        assertTrue(CoreApplication.getUserId() > 0L);

        // setup() drives the activity through create, start and resume. Idling the main looper
        // then runs any tasks the launch posted, so a navigation that was posted rather than done
        // inline is recorded before it is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // getNextStartedActivity removes the intent it returns, so a second call would give the
        // following intent or null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the start's segments worker keeps the segments the server puts the user in
        assertEquals(new java.util.HashSet<>(CountryCodeHelper.getRestInterface().getUserSegments(user.getId())
                        .execute().body().segments),
                CoreApplication.getInstance().getPreferences().getStringSet("segments", null));
    }

    @Test
    public void aSignedInStartDownloadsTheWineListAndTheTranslationLanguages() throws Exception {
        UserBackend user = WorkerTestSupport.signIn();
        StubServer server = StubServer.shared();
        // Builds the chain region → wine → vintage → user vintage, each add returning the id the
        // next one takes. Only the user vintage id is kept, as the row to look for locally.
        long id = server.addUserVintage(user.getId(), server.addVintage(server.addWine("Dl Red", "Dl", server.addRegion("Dl"), "fr", 1), "2015"));
        // Writes an explicit false under this key after setUp cleared it, so the launch reads a
        // set value rather than a missing one.
        CoreApplication.getInstance().getPreferences().edit().putBoolean("downloading_user_wine_data", false).commit();

        // The controller is not kept because this test waits on database effects, not on
        // navigation.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The download runs as queued background work, so the test polls until a row with the
        // seeded server id appears in the local user vintage table.
        WorkerTestSupport.await(() -> !DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.Id.eq(id)).list().isEmpty());

        // A count of exactly one also shows the entry was stored once and not duplicated.
        assertEquals(1, DatabaseHelper.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Id.eq(id)).count());
        // getStringSet returns the null default if the key was never written, and then contains()
        // throws instead of the assertion failing.
        assertTrue(CoreApplication.getInstance().getPreferences().getStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", null).contains("pt"));
    }

    @Test
    public void newInstallGoesToTheProductTour() {
        // No sign-in and empty preferences, so the launch finds no user at all.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductShowcaseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSignedOutRegisteredUserIsSignedInAgainOnce() throws Exception {
        UserBackend user = WorkerTestSupport.signIn();
        // Keeps the flag set but drops the stored user id, so the launch has no id for a user that
        // signIn created on the stub server and must sign in again.
        CoreApplication.getInstance().getPreferences().edit().putBoolean("profile_modified", true).remove("user_id").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        WorkerTestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The restored id must equal the one the server assigned when the user was first created.
        assertEquals(user.getId(), CoreApplication.getUserId());
        // The default is true, so this passes only if the launch explicitly stored false after
        // signing in again.
        assertFalse(CoreApplication.getInstance().getPreferences().getBoolean("check_oauth_chaos_registered", true));
    }

    @Test
    public void aRegisteredSessionThatCannotBeRecoveredOpensTheRecoveryScreen() throws Exception {
        // This email is never added to the stub server in this test, so the registered session it
        // stands for has no account to recover.
        CoreApplication.getInstance().getPreferences().edit().putBoolean("profile_modified", true)
                .putString("pref_key_email", "gone@example.org").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WorkerTestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignInRecoveryActivity.class.getName(), next.getComponent().getClassName());
        // The screen receives the stored email as an extra, so the user does not retype it.
        assertEquals("gone@example.org", next.getStringExtra("recovered_email"));
    }

    @Test
    public void aSignedOutUnregisteredUserIsSignedInAgainByEmail() throws Exception {
        // Creates an unregistered user with no fields. Only its server-assigned email is stored
        // locally, with no user id, so the launch can recover the user by email alone.
        UserBackend guest = CountryCodeHelper.getRestInterface().createUnregisteredUser(new java.util.HashMap<>()).execute().body();
        CoreApplication.getInstance().getPreferences().edit().putString("pref_key_email", guest.email).commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WorkerTestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The id the launch stores must match the one the server gave the unregistered user.
        assertEquals(guest.getId(), CoreApplication.getUserId());
    }
}
