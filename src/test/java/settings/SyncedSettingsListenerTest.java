/*
 * Registers a SyncedSettingsListener on the app's preferences, changes the state, bio and country
 * of a signed-in user, starts a settings sync and runs the queued work, then checks what reached
 * the stub server and that the state preference was removed.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Profile settings changed on the phone are sent to the backend by SendSettingsWorker.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncedSettingsListenerTest {
    /**
     * One listener per test instance, unregistered after each test so that it does not react to
     * writes made by later tests.
     */
    private final SyncedSettingsListener listener = new SyncedSettingsListener();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        WorkerTestSupport.setUp();
        prefs = CoreApplication.instance.getPreferences();
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @After
    public void tearDown() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Test
    public void aChangedBioAndCountryReachTheServerAndTheOldStateIsDropped() throws Exception {
        UserBackend user = WorkerTestSupport.signIn();
        // The state is written before the country; after the country is set to fr, the state must
        // be gone both from the preferences and from the server.
        prefs.edit().putString("pref_key_state", "CA").commit();
        prefs.edit().putString("pref_key_bio", "Likes Riesling").commit();
        prefs.edit().putString("pref_key_country", "fr").commit();

        // The sync is started by hand, then runQueuedWork runs it to the end before the checks.
        listener.enqueueSettingsSync();
        WorkerTestSupport.runQueuedWork();

        assertFalse(prefs.contains("pref_key_state"));
        StubServer server = StubServer.shared();
        assertEquals("Likes Riesling", server.settingOf(user.getId(), "bio").getAsString());
        assertEquals("fr", server.settingOf(user.getId(), "country").getAsString());
        // A null setting means the server holds no state for the user.
        assertEquals(null, server.settingOf(user.getId(), "state"));
    }
}
