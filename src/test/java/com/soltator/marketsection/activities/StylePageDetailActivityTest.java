package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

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
 * style's region; the style's top list, asked of the server, is named in its section.
 */
@RunWith(RobolectricTestRunner.class)
public class StylePageDetailActivityTest {

    @Test
    public void showsTheStoredStyleAndItsRegion() throws Exception {
        WorkerTestSupport.setUp();
        Region region = new Region();
        region.setId(3L);
        region.setName("Douro");
        region.setCountry("pt");
        DatabaseHelper.getRegionDao().insert(region);
        WineStyle style = new WineStyle();
        style.setId(4L);
        style.setName("Portuguese Douro Red");
        style.region_id = 3L;
        DatabaseHelper.getWineStyleDao().insert(style);
        StubServer server = StubServer.shared();
        long vintage = server.addVintage(server.addWine("Quinta Tinto", "Quinta A", server.addRegion("Douro"), "pt", 4), "2018");
        server.addReview(WorkerTestSupport.signIn().getId(), vintage, 4.2f, null);

        Intent intent = new Intent().putExtra("object_id", 4L);
        StylePageDetailActivity page = Robolectric.buildActivity(StylePageDetailActivity.class, intent).setup().get();
        assertEquals("Portuguese Douro Red", page.titleView.getText().toString());
        assertEquals("Region\nDouro", ((TextView) page.findViewById(R.id.region_section)).getText().toString());

        TextView topLists = page.findViewById(R.id.top_lists_section);
        for (int i = 0; i < 100 && topLists.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Top lists\nTop rated of the style", topLists.getText().toString());
    }
}
