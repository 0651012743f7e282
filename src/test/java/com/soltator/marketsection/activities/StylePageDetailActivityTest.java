/*
 * Checks that the style detail screen, opened with a style id, builds its title and region section
 * from rows in the local database and its top-lists section from the StubServer. The test seeds
 * the region and style tables, then adds a wine, a vintage and a review by the signed-in user on
 * the server. After setup it polls until the top-list adapter has laid out a row. It then taps
 * that row and checks which activity is started and the list id it carries.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * A style's page: the stored style heads it with its name, and its region section names the
 * style's region; the style's top list, asked of the server, is a row of its section that opens the list.
 */
@RunWith(RobolectricTestRunner.class)
public class StylePageDetailActivityTest {

    @Test
    public void showsTheStoredStyleAndItsRegion() throws Exception {
        // Resets shared state before seeding, so stored rows and sign-in from another test do not
        // change what the page shows.
        WorkerTestSupport.setUp();
        Region region = new Region();
        region.setId(3L);
        region.setName("Douro");
        region.setCountry("pt");
        DatabaseHelper.getRegionDao().insert(region);
        WineStyle style = new WineStyle();
        style.setId(4L);
        style.setName("Portuguese Douro Red");
        // Links the style to region 3, inserted above; the region section's "Douro" is looked up
        // through this id.
        style.region_id = 3L;
        DatabaseHelper.getWineStyleDao().insert(style);
        StubServer server = StubServer.shared();
        // Server-side data: a wine in a server region, one vintage of it and a 4.2 review by the
        // signed-in user. The top-list request is answered from this data.
        long vintage = server.addVintage(server.addWine("Quinta Tinto", "Quinta A", server.addRegion("Douro"), "pt", 4), "2018");
        server.addReview(WorkerTestSupport.signIn().getId(), vintage, 4.2f, null);

        // The screen reads the style id from the "object_id" extra; 4 is the style stored above.
        Intent intent = new Intent().putExtra("object_id", 4L);
        StylePageDetailActivity page = Robolectric.buildActivity(StylePageDetailActivity.class, intent).setup().get();
        assertEquals("Portuguese Douro Red", page.titleView.getText().toString());
        assertEquals("Region\nDouro", ((TextView) page.findViewById(R.id.region_section)).getText().toString());

        TextView topLists = page.findViewById(R.id.top_lists_section);
        RecyclerView rows = page.findViewById(R.id.top_lists);
        // The top list arrives asynchronously. Each round sleeps 20 ms and drains the main looper,
        // for up to 100 rounds (about 2 seconds), until an adapter is set and a child view exists.
        for (int i = 0; i < 100 && (rows.getAdapter() == null || rows.getChildCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Top lists", topLists.getText().toString());
        // Exactly one list row is expected for the style.
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView row = (TextView) rows.getChildAt(0);
        assertEquals("Top rated of the style", row.getText().toString());

        // The row opens the list's details (market.ActionClickListener case 1).
        row.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("com.soltator.activities.TopListsDetailsActivity", opened.getComponent().getClassName());
        // The list id is the style id offset by one million: 1_000_000 + 4 = 1_000_004 for this
        // style.
        assertEquals(1_000_000L + 4L, opened.getLongExtra("TopListId", 0L));
    }
}
