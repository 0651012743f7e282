/*
 * Opens InstructActivity with the server's restore flag either on or off. Each test starts with
 * one local vintage of id 5. When the server asks for a restore, the screen must delete that
 * vintage, write false to a preference flag and restart from SplashActivity with a cleared task.
 * Otherwise the data stays and the screen keeps running. tearDown turns the flag back off because
 * the server object is shared.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.activities.InstructActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

import database.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The instruct screen follows the server: a restore empties the local data and restarts the app. */
@RunWith(RobolectricTestRunner.class)
public class InstructTest {

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        Vintage vintage = new Vintage();
        vintage.setId(5L);
        vintage.setName("Kept");
        DatabaseHelper.getVintageDao().insert(vintage);
    }

    @After
    public void tearDown() throws Exception {
        StubServer.shared().setRestoreData(false);
    }

    /**
     * Polls up to 100 times at 20 ms until the finishing state matches the one expected, then
     * waits another 100 ms and drains the looper once more. When untilFinishing is false the
     * condition already holds at the start, so the loop is skipped and only the extra 100 ms gives
     * a response the chance to arrive.
     */
    private static InstructActivity openAndWait(boolean untilFinishing) throws InterruptedException {
        InstructActivity activity = Robolectric.buildActivity(InstructActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.isFinishing() != untilFinishing; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void restoreInstructionClearsTheTablesAndRestartsFromTheLauncher() throws Exception {
        StubServer.shared().setRestoreData(true);
        InstructActivity activity = openAndWait(true);

        assertTrue(activity.isFinishing());
        assertNull(DatabaseHelper.getVintageDao().load(5L));
        // With a default of true, this assertion passes only if the screen actually wrote false
        // under this key.
        assertFalse(activity.preferences.getBoolean("kill_switch_2022.48.1", true));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The clear-task flag is tested by masking, so other flags set on the intent do not
        // matter.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void noRestoreKeepsTheData() throws Exception {
        InstructActivity activity = openAndWait(false);
        assertFalse(activity.isFinishing());
        assertNotNull(DatabaseHelper.getVintageDao().load(5L));
    }
}
