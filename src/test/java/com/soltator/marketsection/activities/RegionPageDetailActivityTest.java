package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
 * (its wines) follow.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionPageDetailActivityTest {

    @Test
    public void showsTheStoredRegionThenTheServersFigures() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        StubServer server = StubServer.shared();
        long id = server.addRegion("Rioja");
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
        assertEquals("Spain", page.subtitleView.getText().toString());

        TextView stats = page.findViewById(R.id.stats_section);
        for (int i = 0; i < 100 && stats.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("0 wineries\n2 wines", stats.getText().toString());
    }
}
