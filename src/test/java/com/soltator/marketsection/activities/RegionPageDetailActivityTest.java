/*
 * Tests RegionPageDetailActivity opened by an "object_id" extra and by an ACTION_VIEW link whose
 * last path segment is matched against a stored region's seo_name. The stored Region supplies
 * title and subtitle right after setup, while the stats section fills in later from the stub
 * server, so it is awaited by polling.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Region;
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
 * A region's page: the stored region heads it at once, and the server's figures for the region
 * (its wines) follow; a /wine-regions/ link finds the region by its SEO name, and one of no
 * stored region sends the user to the region browser.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionPageDetailActivityTest {

    @Test
    public void showsTheStoredRegionThenTheServersFigures() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        StubServer server = StubServer.shared();
        long id = server.addRegion("Rioja");
        // Two stub wines in the region produce the "2 wines" line of the stats.
        server.addWine("Reserva", "Bodega A", id, "es", 1);
        server.addWine("Crianza", "Bodega B", id, "es", 1);
        Region rioja = new Region();
        rioja.setId(id);
        rioja.setName("Rioja");
        rioja.setCountry("es");
        DatabaseHelper.getRegionDao().insert(rioja);

        Intent intent = new Intent().putExtra("object_id", id);
        RegionPageDetailActivity page = Robolectric.buildActivity(RegionPageDetailActivity.class, intent).setup().get();
        assertEquals("Rioja", page.titleView.getText().toString());
        // The subtitle is the country's name for the stored code "es".
        assertEquals("Spain", page.subtitleView.getText().toString());

        TextView stats = page.findViewById(R.id.stats_section);
        // Waits at most about two seconds, 100 rounds of 20 ms with main-looper idling, for the
        // stats section to become visible.
        for (int i = 0; i < 100 && stats.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("0 wineries\n2 wines", stats.getText().toString());
    }

    @Test
    public void aLinkOpensTheRegionByItsSeoNameAndAnUnknownOneTheRegionBrowser() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        Region douro = new Region();
        douro.setId(StubServer.shared().addRegion("Douro"));
        douro.setName("Douro");
        douro.setCountry("pt");
        // Matches the link's final segment "douro", which is how the link finds this row.
        douro.seo_name = "douro";
        DatabaseHelper.getRegionDao().insert(douro);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://soltator.example/wine-regions/douro"));
        RegionPageDetailActivity page = Robolectric.buildActivity(RegionPageDetailActivity.class, link).setup().get();
        assertEquals("Douro", page.titleView.getText().toString());

        // The same intent is reused with a segment no stored region has, so the new activity
        // finishes itself and starts the region browser instead.
        link.setData(Uri.parse("https://soltator.example/wine-regions/nowhere"));
        page = Robolectric.buildActivity(RegionPageDetailActivity.class, link).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(RegionBrowserActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
