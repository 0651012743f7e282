/*
 * Opens the settings screen for a signed-in user, puts an entry in the memory cache, writes a new
 * localeCode preference and runs the queued work, then checks the server's language setting, the
 * default locale, the activity's configuration and the emptied cache.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SettingsActivity;
import com.soltator.workers.WorkerTestSupport;

import java.util.Locale;

import cache.MemoryCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Choosing another app language on the settings screen: it is sent to the backend, becomes the app's locale, and the
 * cached data of the old language is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleChangeListenerTest {
    /**
     * Captured when the test instance is made, before the locale changes, and restored after the
     * test so later tests keep the old default locale.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(before);
    }

    @Test
    public void aNewLanguageIsSentAppliedAndTheCacheCleared() throws Exception {
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPreferences prefs = CoreApplication.instance.getPreferences();
        // Any entry would do; only its removal is checked.
        MemoryCache.getInstance().entries.put("styles", "in English");

        // commit writes the preference synchronously; the work that follows from the change runs
        // only when runQueuedWork is called.
        prefs.edit().putString("localeCode", "pt_BR").commit();
        WorkerTestSupport.runQueuedWork();

        assertEquals("pt_BR", StubServer.shared().settingOf(user.getId(), "language").getAsString());
        // pt_BR is read as language pt and country BR.
        assertEquals(new Locale("pt", "BR"), Locale.getDefault());
        assertEquals(new Locale("pt", "BR"), activity.getResources().getConfiguration().getLocales().get(0));
        assertTrue(MemoryCache.getInstance().entries.isEmpty());
    }
}
