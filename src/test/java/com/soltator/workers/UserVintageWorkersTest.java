/*
 * Exercises the workers that sync a user's own vintages. Each test builds local UserVintage rows,
 * starts a worker through the app's own entry point and runs the queue. The entry point is a
 * static enqueue helper, a companion or singleton enqueuer, or a WorkRequestBuilder submitted as
 * unique work. The test then reads the result back from the StubServer and, where the worker
 * writes back, from a freshly reloaded local row. setUp signs a user in and creates one wine with
 * a 2015 vintage on the server, and every row a test builds points at that vintage.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import api.CountryCodeHelper;

import app.work.WorkRequestBuilder;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.LocationUserVintageBody;
import com.soltator.requestbodies.PersonalNoteUserVintageBody;
import com.soltator.requestbodies.WishlistUserVintageBody;
import com.soltator.retrofit.SoltatorGoRestInterface;

import database.DatabaseHelper;

import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The workers that sync the user's own wines, each started the way the app starts it and run
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserVintageWorkersTest {
    private StubServer server;
    private SoltatorGoRestInterface api;
    private long userId;
    /**
     * Kept so a test can add a second vintage of the same wine.
     */
    private long wineId;
    private long vintageId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        userId = WorkerTestSupport.signIn().getId();
        api = CountryCodeHelper.getRestInterface();
        wineId = server.addWine("Clos Test", "Domaine Test", server.addRegion("Loire"), "fr", 1);
        vintageId = server.addVintage(wineId, "2015");
    }

    /** A local row of the signed-in user for the vintage, synced to the server entry serverId (or not, when null). */
    private UserVintage localUserVintage(Long serverId) {
        UserVintage uv = new UserVintage();
        uv.user_id = userId;
        uv.vintage_id = vintageId;
        uv.id = serverId;
        // Inserting assigns local_id, which the workers take as input and which the tests reload
        // rows by.
        DatabaseHelper.getUserVintageDao().insert(uv);
        return uv;
    }

    @Test
    public void wishlistingAWineNotYetOnTheServerAddsItThereWishlisted() {
        // With no server id, the worker must create the user vintage on the server rather than
        // update an existing one.
        UserVintage uv = localUserVintage(null);

        AddToWishlistWorker.enqueueAddToWishlist(WorkerTestSupport.context(), uv);
        WorkerTestSupport.runQueuedWork();

        List<JsonObject> onServer = server.userVintagesOf(userId);
        assertEquals(1, onServer.size());
        assertTrue(onServer.get(0).get("wishlisted").getAsBoolean());
        // Detaching the cached entities makes the load below read the row from the database as the
        // worker wrote it, not return the object the test still holds.
        DatabaseHelper.getUserVintageDao().detachAll();
        UserVintage stored = DatabaseHelper.getUserVintageDao().load(uv.local_id);
        // The worker writes the server-assigned id back into the local row.
        assertEquals(Long.valueOf(onServer.get(0).get("id").getAsLong()), stored.id);
        assertNotNull(stored.wishlisted_at);
    }

    @Test
    public void aWishlistingTheServerRefusesIsTriedAgainLater() throws Exception {
        // The server id points at no entry created in this test, so the server refuses the
        // wishlisting.
        UserVintage uv = localUserVintage(999_999_999L);

        AddToWishlistWorker.enqueueAddToWishlist(WorkerTestSupport.context(), uv);
        WorkerTestSupport.runQueuedWork();

        // A state of ENQUEUED after the run means the worker asked to be retried instead of
        // finishing; the work is found by a tag equal to the worker's class name.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(WorkerTestSupport.context())
                .getWorkInfosByTag(AddToWishlistWorker.class.getName()).get().get(0).getState());
    }

    @Test
    public void wishlistingAnotherUsersWineWithoutLabelScanWishlistsItForTheUser() {
        UserVintage others = new UserVintage();
        // The row belongs to another user (user id offset by 1000) and has no label scan, so the
        // wishlist entry has to be created for the signed-in user.
        others.user_id = userId + 1000;
        others.vintage_id = vintageId;
        DatabaseHelper.getUserVintageDao().insert(others);

        AddToWishlistWorker.enqueueAddToWishlist(WorkerTestSupport.context(), others);
        WorkerTestSupport.runQueuedWork();

        assertTrue(server.userVintagesOf(userId).stream().anyMatch(o -> o.get("wishlisted").getAsBoolean()));
    }

    @Test
    public void removingFromTheWishlistClearsItLocallyAtOnceAndThenOnTheServer() throws Exception {
        long serverId = server.addUserVintage(userId, vintageId);
        // The server entry starts out wishlisted, so the false read at the end can only come from
        // the worker.
        api.wishlistUserVintage(serverId, new WishlistUserVintageBody(true)).execute();
        UserVintage uv = localUserVintage(serverId);
        uv.wishlisted_at = new Date();
        uv.update();

        RemoveFromWishlistWorker.enqueueRemoveFromWishlist(WorkerTestSupport.context(), uv);
        WorkerTestSupport.runQueuedWork();

        DatabaseHelper.getUserVintageDao().detachAll();
        // The local date is cleared when the removal is enqueued, before the server call, as the
        // test name says.
        assertNull(DatabaseHelper.getUserVintageDao().load(uv.local_id).wishlisted_at);
        assertFalse(server.userVintageOf(serverId).get("wishlisted").getAsBoolean());
    }

    @Test
    public void aRemovalThatIsStoppedPutsTheWishlistDateBack() {
        Date wishlistedAt = new Date(1_700_000_000_000L);
        UserVintage uv = localUserVintage(null);
        uv.wishlisted_at = wishlistedAt;
        uv.update();
        // The worker is built directly, with executors that run tasks at once, so onStopped can be
        // called without WorkManager ever running it.
        Executor now = Runnable::run;
        Data input = new Data.Builder().putLong("local_user_vintage_id", uv.local_id)
                .putLong("date", wishlistedAt.getTime()).build();
        RemoveFromWishlistWorker worker = new RemoveFromWishlistWorker(WorkerTestSupport.context(),
                new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                        new WorkerParameters.RuntimeExtras(), 0, now, new WorkManagerTaskExecutor(now),
                        WorkerFactory.getDefaultWorkerFactory(), null, null));
        // Clears the date as a started removal does, so the assertion below can only pass if
        // onStopped writes the date back from its input.
        uv.wishlisted_at = null;
        uv.update();

        worker.onStopped();

        DatabaseHelper.getUserVintageDao().detachAll();
        assertEquals(wishlistedAt, DatabaseHelper.getUserVintageDao().load(uv.local_id).wishlisted_at);
    }

    @Test
    public void removingThePersonalNoteClearsItOnTheServer() throws Exception {
        long serverId = server.addUserVintage(userId, vintageId);
        // A note is set first, so the JSON null read at the end proves it was removed.
        api.personalNoteUserVintage(serverId, new PersonalNoteUserVintageBody("Too oaky")).execute();
        UserVintage uv = localUserVintage(serverId);

        RemovePersonalNoteWorker.enqueuePersonalNoteRemoval(WorkerTestSupport.context(), uv);
        WorkerTestSupport.runQueuedWork();

        // The field is kept on the server entry with a JSON null value rather than dropped.
        assertTrue(server.userVintageOf(serverId).get("personal_note").isJsonNull());
    }

    @Test
    public void aPlaceIsSetAndThenRemovedOnTheServer() {
        long serverId = server.addUserVintage(userId, vintageId);
        Place place = new Place();
        // The server id 77 differs from the local id assigned on insert, so the assertion shows
        // the worker sends the server id.
        place.id = 77L;
        place.name = "Corner shop";
        DatabaseHelper.getPlaceDao().insert(place);
        UserVintage uv = localUserVintage(serverId);
        // scan_location_id holds the place's local id, not its server id.
        uv.scan_location_id = place.local_id;
        uv.update();

        AddUpdateLocationWorker.Companion.enqueueLocationUpdate(WorkerTestSupport.context(), uv);
        WorkerTestSupport.runQueuedWork();
        assertEquals(77L, server.userVintageOf(serverId).get("place_id").getAsLong());

        WorkRequestBuilder builder = new WorkRequestBuilder(RemoveLocationWorker.class);
        builder.setTag("queue_1");
        builder.addInputData(uv);
        // WorkerTestSupport.enqueue submits the request as unique work named after its first tag
        // ("queue_1") with APPEND, and runs the queue itself before returning.
        WorkerTestSupport.enqueue(builder, ExistingWorkPolicy.APPEND);
        assertTrue(server.userVintageOf(serverId).get("place_id").isJsonNull());
    }

    @Test
    public void theVintageYearIsChangedOnTheServer() {
        long serverId = server.addUserVintage(userId, vintageId);
        long otherYear = server.addVintage(wineId, "2018");
        UserVintage uv = localUserVintage(serverId);
        // The local row now points at the 2018 vintage, which the worker must send to the server
        // entry.
        uv.vintage_id = otherYear;
        uv.update();

        WorkRequestBuilder builder = new WorkRequestBuilder(ChangeVintageForUserVintageWorker.class);
        builder.addInputData(uv);
        WorkerTestSupport.enqueue(builder, ExistingWorkPolicy.APPEND);

        assertEquals(otherYear, server.userVintageOf(serverId).get("vintage_id").getAsLong());
    }

    @Test
    public void aDeletedUserVintageIsGoneOnTheServer() {
        long serverId = server.addUserVintage(userId, vintageId);
        UserVintage uv = localUserVintage(serverId);

        WorkRequestBuilder builder = new WorkRequestBuilder(DeleteUserVintageWorker.class);
        builder.addInputData(uv);
        WorkerTestSupport.enqueue(builder, ExistingWorkPolicy.APPEND);

        // A null entry means the server no longer holds the user vintage.
        assertNull(server.userVintageOf(serverId));
    }

    @Test
    public void theDrinkingWindowIsSentToTheServer() {
        long serverId = server.addUserVintage(userId, vintageId);
        DrinkingWindow window = new DrinkingWindow();
        window.start_year = 2020;
        window.end_year = 2025;
        DatabaseHelper.getDaoSession().getDrinkingWindowDao().insert(window);
        UserVintage uv = localUserVintage(serverId);
        // The window is linked on the object passed to the enqueuer only; the row in the database
        // is not updated.
        uv.drinking_window_id = window.id;

        EditDrinkingWindowWorker.DrinkingWindowEnqueuer.INSTANCE.enqueue(WorkerTestSupport.context(), uv);
        WorkerTestSupport.runQueuedWork();

        JsonObject sent = server.userVintageOf(serverId).getAsJsonObject("drinking_window");
        assertEquals(2020, sent.get("start_year").getAsInt());
        assertEquals(2025, sent.get("end_year").getAsInt());
    }

    @Test
    public void aPriceForAnUnsyncedWineAddsTheWineWithThePriceOnTheServer() {
        Price price = new Price();
        price.setAmount(24.5f);
        price.setCurrency(Currency.getInstance("EUR"));
        DatabaseHelper.getDaoSession().getPriceDao().insert(price);
        // For an unsynced row, the worker creates the server entry with the price attached and
        // writes the new server id back locally.
        UserVintage uv = localUserVintage(null);
        uv.price_id = price.getId();
        uv.update();

        AddPriceWorker.enqueueAddPrice(WorkerTestSupport.context(), uv);
        WorkerTestSupport.runQueuedWork();

        List<JsonObject> onServer = server.userVintagesOf(userId);
        assertEquals(1, onServer.size());
        // Floats are compared with a 0.001 tolerance; 24.5 reads back as 24.5 either way.
        assertEquals(24.5f, onServer.get(0).getAsJsonObject("price").get("amount").getAsFloat(), 0.001f);
        assertEquals("EUR", onServer.get(0).getAsJsonObject("price").get("currency").getAsString());
        DatabaseHelper.getUserVintageDao().detachAll();
        assertNotNull(DatabaseHelper.getUserVintageDao().load(uv.local_id).id);
    }

    /** A synced wine with a stored price of 12 EUR whose label scan has the given match status. */
    private UserVintage pricedSyncedWine(long serverId, MatchStatus status) {
        Price price = new Price();
        price.setAmount(12.0f);
        price.setCurrency(Currency.getInstance("EUR"));
        DatabaseHelper.getDaoSession().getPriceDao().insert(price);
        LabelScan scan = new LabelScan();
        scan.setMatch_status(status);
        DatabaseHelper.getLabelScanDao().insert(scan);
        UserVintage uv = localUserVintage(serverId);
        uv.price_id = price.getId();
        // Links the label scan by its local id, and the scan's match status decides whether the
        // price is sent.
        uv.setLocal_label_id(scan.getLocal_id());
        uv.update();
        return uv;
    }

    @Test
    public void aPriceOfASyncedWineGoesToItsServerRecordOnceTheLabelMatched() {
        long serverId = server.addUserVintage(userId, vintageId);
        // With the label Matched, the price is sent to the existing server entry.
        AddPriceWorker.enqueueAddPrice(WorkerTestSupport.context(), pricedSyncedWine(serverId, MatchStatus.Matched));
        WorkerTestSupport.runQueuedWork();

        assertEquals(12.0f, server.userVintageOf(serverId).getAsJsonObject("price").get("amount").getAsFloat(), 0.001f);
    }

    @Test
    public void aPriceWaitsWhileTheLabelIsStillBeingMatched() {
        long serverId = server.addUserVintage(userId, vintageId);
        AddPriceWorker.enqueueAddPrice(WorkerTestSupport.context(), pricedSyncedWine(serverId, MatchStatus.Analyzing));
        WorkerTestSupport.runQueuedWork();

        // While the label is still Analyzing, the server entry gets no price field at all.
        assertFalse(server.userVintageOf(serverId).has("price"));
    }

    /** A stored cellar record of the vintage, as the list and the order screens write one before queueing it. */
    private UserCellar cellarRecord(CellarHistoryType type, int count) {
        UserCellar cellar = new UserCellar();
        cellar.setLocal_cellar_id(vintageId);
        cellar.setType(type);
        cellar.setCount(count);
        cellar.setCreated_at(new Date());
        DatabaseHelper.getUserCellarDao().insert(cellar);
        return cellar;
    }

    @Test
    public void aCellarCountSetByHandBecomesTheServersCount() {
        long serverId = server.addUserVintage(userId, vintageId);
        UserVintage uv = localUserVintage(serverId);
        uv.setCellar_count(5);
        uv.update();

        // With true, the row's count of 5 replaces the server's count, instead of the record's
        // single added bottle being applied.
        AddCellarRecordWorker.enqueue(cellarRecord(CellarHistoryType.add, 1), uv, true);
        WorkerTestSupport.runQueuedWork();

        assertEquals(5, server.cellarCount(serverId));
    }

    @Test
    public void orderedAndDrunkBottlesMoveTheServersCount() {
        long serverId = server.addUserVintage(userId, vintageId);
        UserVintage uv = localUserVintage(serverId);

        AddCellarRecordWorker.enqueue(cellarRecord(CellarHistoryType.add, 3), uv, false);
        AddCellarRecordWorker.enqueue(cellarRecord(CellarHistoryType.consume, 1), uv, false);
        WorkerTestSupport.runQueuedWork();

        // With false, the records apply as changes to a fresh entry: adding 3 and consuming 1
        // gives 3 − 1 = 2.
        assertEquals(2, server.cellarCount(serverId));
    }
}
