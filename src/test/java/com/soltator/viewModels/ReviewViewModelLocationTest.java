/*
 * Checks that ReviewViewModel.updateLocation writes the chosen place to both the local user
 * vintage row and the server's copy, and clears both when the place is cleared. The test seeds the
 * shared StubServer with a region, wine, vintage and user vintage, and mirrors that user vintage
 * and a place locally. It then sets the model's place LiveData and calls updateLocation twice.
 * After each call, runQueuedWork runs the queued background work so the checks see its effect.
 */
package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Where the wine was had, as the review screen changes it: a picked place is stored on the user
 * vintage and sent to the server, a cleared one is removed there too.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewViewModelLocationTest {

    @Test
    public void aPickedPlaceIsSavedAndSentAndAClearedOneIsRemoved() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        long userId = WorkerTestSupport.signIn().getId();
        long wineId = server.addWine("Clos Test", "Domaine Test", server.addRegion("Loire"), "fr", 1);
        long vintageId = server.addVintage(wineId, "2015");
        long serverId = server.addUserVintage(userId, vintageId);
        UserVintage userVintage = new UserVintage();
        userVintage.user_id = userId;
        userVintage.vintage_id = vintageId;
        // The local row takes the server's id, which links it to the record the checks later read
        // through userVintageOf(serverId).
        userVintage.id = serverId;
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        Place place = new Place();
        place.id = 91L;
        place.name = "Harbour bar";
        DatabaseHelper.getPlaceDao().insert(place);
        ReviewViewModel viewModel = new ReviewViewModel(new SavedStateHandle());

        viewModel.place.setValue(place);
        viewModel.updateLocation(WorkerTestSupport.context(), userVintage);
        WorkerTestSupport.runQueuedWork();

        // Locally the link is the place's local id, while the server record is checked for the
        // place's own id 91.
        assertEquals(place.getLocal_id(), DatabaseHelper.getUserVintageDao().load(userVintage.getLocal_id()).getScan_location_id());
        assertEquals(91L, server.userVintageOf(serverId).get("place_id").getAsLong());

        viewModel.place.setValue(null);
        viewModel.updateLocation(WorkerTestSupport.context(), userVintage);
        WorkerTestSupport.runQueuedWork();

        assertNull(DatabaseHelper.getUserVintageDao().load(userVintage.getLocal_id()).getScan_location_id());
        assertTrue(server.userVintageOf(serverId).get("place_id").isJsonNull());
    }
}
