package com.soltator.usercorrections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * Correcting a wine's winery: the name typed in the search box finds the server's wineries, listed
 * under the box, and the one picked is the screen's result.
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

        EditText input = activity.binding.searchView.findViewById(R.id.editText_input);
        input.requestFocus();   // a finger's tap on the field
        input.setText(winery.substring(7).toUpperCase());
        RecyclerView suggestions = (RecyclerView) activity.binding.searchView.getChildAt(1);
        WorkerTestSupport.await(() -> suggestions.isShown() && suggestions.getChildCount() > 0);
        TextView row = (TextView) suggestions.getChildAt(0);
        assertEquals(winery, row.getText().toString());
        row.performClick();

        WinerySearchAdapter found = activity.getSearchAdapter();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(found.wineries.get(0).getId(), shadowOf(activity).getResultIntent().getExtras().get("winery_id"));
    }
}
