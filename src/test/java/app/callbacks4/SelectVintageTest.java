/*
 * Drives SelectVintageActivity in its two modes. Opened with a VINTAGE_ID, picking another year
 * must create that year's vintage of the same wine. It must also store the vintage locally, save
 * the year in preferences and open VintageDetailsActivity for the new id. Opened with only a
 * local_wine_id, picking a year must return the year and wine id as the activity result. setUp
 * seeds a wine with a 2016 vintage on the server and in the local database.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soltator.activities.SelectVintageActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.support.FeedSource;
import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Picking a vintage year: the year's vintage is created on the stand-in server and its page opens. */
@RunWith(RobolectricTestRunner.class)
public class SelectVintageTest {
    /**
     * Server ids from setUp, which the first test uses to check that the created vintage differs
     * from the seeded one and belongs to the same wine.
     */
    private long wineId;
    private long vintageId;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        StubServer server = StubServer.shared();
        wineId = server.addWine("Pick Year", "Domaine Pick", server.addRegion("Pick Valley"), "fr", 1);
        vintageId = server.addVintage(wineId, "2016");
        Vintage stored = new Vintage();
        stored.setId(vintageId);
        stored.wine_id = wineId;
        DatabaseHelper.getVintageDao().insert(stored);
    }

    /**
     * Simulates a tap on a year's row. It builds the row view from the adapter at the year's
     * position and passes that position as both position and id to performItemClick, so the list's
     * item click listener runs.
     */
    private static void pick(SelectVintageActivity activity, String year) {
        int position = activity.adapter.getPosition(year);
        View row = activity.adapter.getView(position, null, activity.listView);
        activity.listView.performItemClick(row, position, position);
    }

    @Test
    public void pickedYearOfTheWineIsCreatedAndItsPageOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectVintageActivity.class);
        intent.putExtra("VINTAGE_ID", vintageId);
        SelectVintageActivity activity = Robolectric.buildActivity(SelectVintageActivity.class, intent).setup().get();

        pick(activity, "2015");
        // Creating the vintage is asynchronous, so this polls up to 150 times at 20 ms until the
        // screen finishes.
        for (int i = 0; i < 150 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.isFinishing());
        assertEquals("2015", activity.preferences.getString("vintage_year", null));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), page.getComponent().getClassName());
        long created = page.getLongExtra("VINTAGE_ID", 0L);
        // The new id must differ from the seeded 2016 vintage, which shows that a separate vintage
        // was created for 2015.
        assertNotEquals(vintageId, created);
        assertEquals(FeedSource.GLOBAL_SEARCH, page.getSerializableExtra("FROM_SCREEN"));
        Vintage saved = DatabaseHelper.getVintageDao().load(created);
        assertNotNull(saved);
        assertEquals(wineId, (long) saved.getWine_id());
    }

    @Test
    public void withoutAVintageTheYearIsReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectVintageActivity.class);
        intent.putExtra("local_wine_id", 9L);
        SelectVintageActivity activity = Robolectric.buildActivity(SelectVintageActivity.class, intent).setup().get();

        pick(activity, "2010");

        // The result is read right after the click with no polling, so in this mode it must be set
        // synchronously.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2010", shadowOf(activity).getResultIntent().getStringExtra("vintage_year"));
        assertEquals(9L, shadowOf(activity).getResultIntent().getLongExtra("local_wine_id", 0L));
        assertEquals("2010", activity.adapter.selectedYear);
    }
}
