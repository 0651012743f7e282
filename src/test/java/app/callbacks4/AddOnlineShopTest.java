/*
 * Drives the add-online-shop screen end to end: it types a padded shop name, saves, runs the
 * queued background work, and then checks that the server holds exactly one place for the
 * signed-in user, under the trimmed name.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.soltator.activities.AddOnlineShopActivity;
import com.soltator.workers.WorkerTestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** An online shop typed on its screen reaches the stand-in server through AddPlaceWorker. */
@RunWith(RobolectricTestRunner.class)
public class AddOnlineShopTest {

    @Test
    public void savedShopIsSentAsAnOnlineShop() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        long userId = WorkerTestSupport.signIn().getId();
        AddOnlineShopActivity activity = Robolectric.buildActivity(AddOnlineShopActivity.class).setup().get();

        // The leading and trailing spaces are deliberate, because the assertion at the end expects
        // the name trimmed before it is sent.
        activity.shopInput.setText("  Cellar Online ");
        activity.save();
        // Saving only queues the upload, so the server has nothing to report until this runs the
        // queued work.
        WorkerTestSupport.runQueuedWork();

        assertTrue(activity.isFinishing());
        List<JsonObject> sent = server.placesOf(userId);
        assertEquals(1, sent.size());
        assertEquals("Cellar Online", sent.get(0).get("name").getAsString());
    }
}
