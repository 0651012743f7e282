package com.soltator.usercorrections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import adapters.WinerySearchAdapter;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.usercorrections.activities.ChangeWineryActivityImpl;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Correcting a wine's winery: the name typed in the search box finds the server's wineries, and the
 * one picked is the screen's result.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeWineryActivityImplTest {

    @Test
    public void aTypedNameFindsTheWineryAndThePickedOneIsTheResult() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        String winery = "Bodega " + UUID.randomUUID().toString().substring(0, 8);
        server.addWine("Tinto", winery, server.addRegion("Rioja"), "es", 1L);
        UserVintage userVintage = new UserVintage();
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        Intent start = new Intent(WorkerTestSupport.context(), ChangeWineryActivityImpl.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", (long) userVintage.local_id);
        ChangeWineryActivityImpl activity = Robolectric.buildActivity(ChangeWineryActivityImpl.class, start).setup().get();

        activity.binding.searchView.setQuery(winery.substring(7).toUpperCase());
        WinerySearchAdapter found = activity.getSearchAdapter();
        WorkerTestSupport.await(() -> found.getItemCount() > 0);
        assertEquals(winery, found.wineries.get(0).getName());
        RecyclerView.ViewHolder row = found.createViewHolder(activity.binding.recyclerview, 0);
        found.bindViewHolder((WinerySearchAdapter.Holder) row, 0);
        row.itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(found.wineries.get(0).getId(), shadowOf(activity).getResultIntent().getExtras().get("winery_id"));
    }
}
