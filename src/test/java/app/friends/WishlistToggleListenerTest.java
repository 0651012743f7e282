/*
 * Tests WishlistToggleListener attached to a plain CheckBox. Checking the box should give the
 * vintage a local user-vintage row with a wishlisted time and a wishlisted record on the stub
 * server, and unchecking should clear both. The listener's work is queued, so runQueuedWork
 * follows each toggle before anything is read. The vintage is stored from the stub server by
 * storeServerVintage, and the user id from signIn selects that user's records on the server.
 */
package app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.VintageBaseFragment;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The wine page's wishlist switch: on adds the vintage to the wishlist, off takes it out. */
@RunWith(RobolectricTestRunner.class)
public class WishlistToggleListenerTest {

    @Test
    public void switchingOnThenOffWishlistsTheVintageThenTakesItOut() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        long userId = WorkerTestSupport.signIn().getId();
        Vintage vintage = WorkerTestSupport.storeServerVintage(server, "Toggle Blanc", "Toggle Winery", "Alsace", "fr", 2, "2020");
        WorkerTestSupport.startFacebookSdk();

        CheckBox wishlist = new CheckBox(WorkerTestSupport.context());
        wishlist.setOnCheckedChangeListener(new WishlistToggleListener(new VintageBaseFragment(), vintage, null));

        wishlist.setChecked(true);
        // The toggle only queues work; running it is what writes the local row and reaches the
        // server.
        WorkerTestSupport.runQueuedWork();
        List<UserVintage> local = DatabaseHelper.getUserVintageDao().loadAll();
        assertEquals(1, local.size());
        assertNotNull(local.get(0).getWishlisted_at());
        List<JsonObject> onServer = server.userVintagesOf(userId);
        assertEquals(1, onServer.size());
        assertTrue(onServer.get(0).get("wishlisted").getAsBoolean());

        wishlist.setChecked(false);
        WorkerTestSupport.runQueuedWork();
        // Switching off keeps the local row but clears its wishlisted time, which is why index 0
        // still exists.
        assertNull(DatabaseHelper.getUserVintageDao().loadAll().get(0).getWishlisted_at());
        onServer = server.userVintagesOf(userId);
        // The server may either drop the record or keep it marked not wishlisted; both count as
        // switched off.
        assertTrue(onServer.isEmpty() || !onServer.get(0).get("wishlisted").getAsBoolean());
    }
}
