/*
 * Tests WishlistToggle against the local database. Adding a vintage the user has no row for
 * creates a user vintage and a label scan for the stored user id, and posts a creation event.
 * Toggling off clears the wish-list time but keeps the row. The test instance subscribes to
 * EventBus only around the add.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;
import events.UserVintageCreatedEvent;

@RunWith(RobolectricTestRunner.class)
public class WishlistToggleTest {
    /**
     * Holds the local ids carried by the creation events received while subscribed.
     */
    private final List<Long> created = new ArrayList<>();

    @Subscribe
    public void onCreated(UserVintageCreatedEvent event) {
        created.add(event.localId);
    }

    @Before
    public void setUp() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        // The toggle takes the owner's id from this preference, as the later assertions on 5 show.
        CoreApplication.getInstance().getPreferences().edit().putLong("user_id", 5L).commit();
    }

    @Test
    public void addingAnUnknownVintageCreatesTheUserVintageWithALabelAndRemovingClearsIt() {
        Vintage vintage = new Vintage();
        vintage.id = 31L;
        DatabaseHelper.getVintageDao().insert(vintage);

        // Unregistering in finally keeps this instance off the default bus even if the toggle
        // throws, so later tests receive no events here.
        EventBus.getDefault().register(this);
        UserVintage added;
        try {
            // The true flag adds to the wish list; the false call below removes.
            added = new WishlistToggle(vintage, null, true).userVintage;
        } finally {
            EventBus.getDefault().unregister(this);
        }
        UserVintage stored = DatabaseHelper.getUserVintageDao().load(added.getLocal_id());
        assertNotNull(stored.getWishlisted_at());
        assertEquals(Long.valueOf(5L), stored.getUser_id());
        LabelScan label = DatabaseHelper.getLabelScanDao().load(stored.getLocal_label_id());
        assertEquals(Long.valueOf(5L), label.getUser_id());
        assertEquals(1, created.size());
        assertEquals(added.getLocal_id(), created.get(0));

        // Removing updates the row; it does not delete it.
        new WishlistToggle(vintage, null, false);
        // Detaching drops cached entities so the load below reads what was written.
        DatabaseHelper.getUserVintageDao().detachAll();
        assertNull(DatabaseHelper.getUserVintageDao().load(added.getLocal_id()).getWishlisted_at());
        // Exactly one user vintage remains after the add and the remove.
        assertEquals(1, DatabaseHelper.getUserVintageDao().loadAll().size());
    }
}
