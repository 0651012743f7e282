/*
 * Wires a WishlistClickListener onto a row that holds a ToggleButton, with a VintageDetailsLoader
 * built around a vintage stored on the shared StubServer. The row is then tapped twice. After each
 * tap the queued background work is run, and the test checks the button's state and label, the
 * local UserVintage row's wishlisted_at, and the user's vintages as the server holds them.
 */
package app.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.WorkerTestSupport;

import app.dalrorel.AdapterHost;
import database.DatabaseHelper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The wine page's wishlist button: a tap wishlists the vintage, the next tap takes it out. */
@RunWith(RobolectricTestRunner.class)
public class WishlistClickListenerTest {

    @Test
    public void tapWishlistsTheVintageAndTheNextTapTakesItOut() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        long userId = WorkerTestSupport.signIn().getId();
        Vintage vintage = WorkerTestSupport.storeServerVintage(server, "Button Rosso", "Button Winery", "Tuscany", "it", 1, "2018");
        WorkerTestSupport.startFacebookSdk();

        // Only the AdapterHost, the vintage and the false flag are given; every other argument is
        // null.
        VintageDetailsLoader presenter = new VintageDetailsLoader(new AdapterHost(), null, null, vintage, null, null, null, null, false, null);
        FrameLayout row = new FrameLayout(WorkerTestSupport.context());
        ToggleButton button = new ToggleButton(WorkerTestSupport.context());
        row.addView(button);
        // The holder pairs the row with this button, so the listener's changes show on the button
        // under test.
        VintageDetailsLoader.VintageViewHolder holder = new VintageDetailsLoader.VintageViewHolder(row, button);
        // The listener sits on the row, not on the button, so taps are made with the row's
        // performClick.
        row.setOnClickListener(new WishlistClickListener(presenter, holder));

        row.performClick();
        // The tap only queues its local and server writes; running them here makes the asserts see
        // their results.
        WorkerTestSupport.runQueuedWork();
        assertTrue(button.isChecked());
        assertEquals("Wishlisted", button.getText().toString());
        List<UserVintage> local = DatabaseHelper.getUserVintageDao().loadAll();
        // Exactly one local row: the first tap creates the user's vintage locally.
        assertEquals(1, local.size());
        assertNotNull(local.get(0).getWishlisted_at());
        List<JsonObject> onServer = server.userVintagesOf(userId);
        assertEquals(1, onServer.size());
        assertTrue(onServer.get(0).get("wishlisted").getAsBoolean());

        // Advances the main looper by 600 ms and runs what it has posted, so the second tap comes
        // later than the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        row.performClick();
        WorkerTestSupport.runQueuedWork();
        assertFalse(button.isChecked());
        assertEquals("Wishlist", button.getText().toString());
        // The same local row remains and only its wishlisted_at is cleared, so the second tap does
        // not delete the row.
        assertNull(DatabaseHelper.getUserVintageDao().loadAll().get(0).getWishlisted_at());
        onServer = server.userVintagesOf(userId);
        // The server may drop the user vintage or keep it unwishlisted; either outcome passes.
        assertTrue(onServer.isEmpty() || !onServer.get(0).get("wishlisted").getAsBoolean());
    }
}
