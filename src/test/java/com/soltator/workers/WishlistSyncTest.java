package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.support.WishlistToggle;
import database.DatabaseHelper;
import stubs.server.StubServer;

/**
 * The wishlist toggle of the vintage screens, synced the way the app syncs it.
 */
@RunWith(RobolectricTestRunner.class)
public class WishlistSyncTest {

    @Test
    public void aWishlistedVintageReachesTheServerWishlisted() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        long userId = WorkerTestSupport.signIn().getId();
        long vintageId = server.addVintage(server.addWine("Clos Test", "Domaine Test", server.addRegion("Loire"), "fr", 1), "2015");
        Vintage vintage = new Vintage();
        vintage.id = vintageId;
        DatabaseHelper.getVintageDao().insert(vintage);
        // On a device the Facebook SDK's start-up provider initialises it before the app runs.
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.sdkInitialize(WorkerTestSupport.context());

        new WishlistToggle(vintage, null, true).syncWishlist();
        WorkerTestSupport.runQueuedWork();

        List<JsonObject> onServer = server.userVintagesOf(userId);
        assertEquals(1, onServer.size());
        assertTrue(onServer.get(0).get("wishlisted").getAsBoolean());
    }
}
