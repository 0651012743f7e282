/*
 * Opens the buying options screen with a vintage id known to the server and checks that the
 * vintage is fetched in the background, stored in the local database and shown by name. The test
 * seeds the server, passes the id in the intent, and then polls until the screen's vintage field
 * is filled.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.soltator.activities.BuyingOptionsActivity;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The buying options screen loads its vintage from the stand-in server through BuyingOptionsCallback. */
@RunWith(RobolectricTestRunner.class)
public class BuyingOptionsTest {

    @Test
    public void theVintageIsStoredAndShownFromTheDatabase() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        // Clearing the tables first means the later database load can only succeed if the screen
        // stored the vintage itself.
        DatabaseHelper.clearAll();
        StubServer server = StubServer.shared();
        long vintageId = server.addVintage(server.addWine("Cuvee Buy", "Domaine Buy", server.addRegion("Buy Valley"), "fr", 1), "2018");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyingOptionsActivity.class);
        intent.putExtra("VINTAGE_ID", vintageId);

        BuyingOptionsActivity activity = Robolectric.buildActivity(BuyingOptionsActivity.class, intent).setup().get();
        // The fetch finishes off the main thread, so this sleeps and drains the main looper up to
        // 150 times at 20 ms, about three seconds. It stops as soon as the vintage arrives.
        for (int i = 0; i < 150 && activity.vintage == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(activity.vintage);
        assertNotNull(DatabaseHelper.getVintageDao().load(vintageId));
        assertEquals(activity.vintage.getName(), activity.nameView.getText().toString());
    }
}
