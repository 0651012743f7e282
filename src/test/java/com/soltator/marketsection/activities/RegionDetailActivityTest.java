package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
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
 * A region of the taste profile: its name, the user's rank for it among their rated regions, and
 * (the server giving no parent regions) the country it lies in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionDetailActivityTest {

    private static void rated(long regionId, float average) {
        UserRatedRegion rated = new UserRatedRegion();
        rated.regionId = regionId;
        rated.userId = CoreApplication.getUserId();
        rated.ratingsAverage = average;
        DatabaseHelper.getUserRatedRegionDao().insert(rated);
    }

    @Test
    public void showsTheRegionsRankAndCountry() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        long id = StubServer.shared().addRegion("Bordeaux");
        Region bordeaux = new Region();
        bordeaux.setId(id);
        bordeaux.setName("Bordeaux");
        bordeaux.setCountry("fr");
        DatabaseHelper.getRegionDao().insert(bordeaux);
        rated(id + 1000, 4.5f);
        rated(id, 3.9f);

        Intent intent = new Intent().putExtra("object_id", id);
        RegionDetailActivity activity = Robolectric.buildActivity(RegionDetailActivity.class, intent).setup().get();
        assertEquals("Bordeaux", activity.titleView.getText().toString());
        assertEquals("This is your 2 top rated region", ((TextView) activity.findViewById(R.id.x_rated)).getText().toString());

        TextView description = activity.findViewById(R.id.explore_description);
        for (int i = 0; i < 100 && description.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Region in France", description.getText().toString());
    }
}
