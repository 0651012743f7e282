/*
 * Checks AddPlaceWorker.enqueueAddPlace against the shared StubServer. Places are stored locally
 * first, queued with a location or online-shop type, and the queue is drained. The test then reads
 * what the server received and reloads the local row by local_id. That shows the server's id and
 * address were written back into the same row.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.requestbodies.AddPlaceBody;

import database.DatabaseHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * A place the user added goes to the stand-in server through the worker's own enqueue method; the
 * server's copy is then kept in the same local row.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPlaceWorkerTest {
    private StubServer server;
    private long userId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        userId = WorkerTestSupport.signIn().getId();
    }

    /**
     * Inserts a Place at fixed coordinates with the given name, category and address, and returns
     * it with the local_id that insert assigns.
     */
    private static Place storePlace(String name, String category, Address address) {
        Place place = new Place();
        place.name = name;
        place.category = category;
        place.lat = 52.52;
        place.lng = 13.40;
        place.address = address;
        DatabaseHelper.getDaoSession().getPlaceDao().insert(place);
        return place;
    }

    @Test
    public void aShopWithAnAddressIsSentWithItsCountryCodeAndCategoryConstant() {
        // The country row links the address's country name "Germany" to "de", which is the code
        // the server then receives.
        Country germany = new Country();
        germany.code = "de";
        germany.name = "Germany";
        DatabaseHelper.getDaoSession().getCountryDao().insert(germany);
        Address address = new Address();
        address.street = "Torstrasse 1";
        address.country = "Germany";
        Place place = storePlace("Weinladen", "Supermarket", address);

        AddPlaceWorker.enqueueAddPlace(WorkerTestSupport.context(), place, AddPlaceBody.Type.location);
        WorkerTestSupport.runQueuedWork();

        List<JsonObject> sent = server.placesOf(userId);
        assertEquals(1, sent.size());
        JsonObject onServer = sent.get(0);
        // The display category "Supermarket" reaches the server as the constant "supermarket".
        assertEquals("supermarket", onServer.get("category").getAsString());
        assertEquals("de", onServer.getAsJsonObject("address").get("country").getAsString());
        assertEquals("Torstrasse 1", onServer.getAsJsonObject("address").get("street").getAsString());
        // The reload is by local_id, so the server's id and the street must have been written into
        // the row the test created.
        Place stored = DatabaseHelper.getDaoSession().getPlaceDao().load(place.local_id);
        assertEquals(Long.valueOf(onServer.get("id").getAsLong()), stored.id);
        assertEquals("Torstrasse 1", stored.address.street);
    }

    /** Every display name maps to the constant at its own position, whatever the list order. */
    @Test
    public void eachCategoryIsSentAsItsOwnConstant() {
        String[] shown = {"Home", "Friend's place", "Work", "Restaurant", "Wine bar", "Wine shop", "Supermarket", "Winery"};
        // The two arrays are parallel: the constant at index i belongs to the display name at
        // index i.
        String[] constants = {"home", "friends_place", "work", "restaurant", "wine_bar", "wine_shop", "supermarket", "winery"};
        for (String name : shown) {
            // Each place is queued and drained on its own, so the server's list keeps the same
            // order as the shown array.
            AddPlaceWorker.enqueueAddPlace(WorkerTestSupport.context(), storePlace(name, name, null), AddPlaceBody.Type.location);
            WorkerTestSupport.runQueuedWork();
        }

        List<JsonObject> sent = server.placesOf(userId);
        assertEquals(shown.length, sent.size());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(constants[i], sent.get(i).get("category").getAsString());
        }
    }

    @Test
    public void anOnlineShopIsKeptWithoutAnAddress() {
        Place place = storePlace("Vinothek Online", "Wine shop", null);
        // The website is set and then written with update, so the stored row has it before the
        // worker reads it.
        place.website = "https://shop.example";
        DatabaseHelper.getDaoSession().getPlaceDao().update(place);

        AddPlaceWorker.enqueueAddPlace(WorkerTestSupport.context(), place, AddPlaceBody.Type.onlineshop);
        WorkerTestSupport.runQueuedWork();

        JsonObject onServer = server.placesOf(userId).get(0);
        // An online shop stored without an address is sent with no "address" key, and it stays
        // without one locally once the server id is stored.
        assertFalse(onServer.has("address"));
        Place stored = DatabaseHelper.getDaoSession().getPlaceDao().load(place.local_id);
        assertNotNull(stored.id);
        assertNull(stored.address);
    }
}
