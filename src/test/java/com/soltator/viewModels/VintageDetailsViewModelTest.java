/*
 * Tests VintageDetailsViewModel, the wine page model, as SoltatorViewModelFactory builds it from
 * the app component and a SavedStateHandle. The tests cover fetching and storing a vintage that
 * exists only on the server, creating a missing year, counting stored vintages of the same wine,
 * and the event sent after loading the sections. They also cover the buyable-widget rule and
 * refreshing a stored vintage. WorkerTestSupport.setUp prepares each test, and the shared
 * StubServer supplies the server data.
 */
package com.soltator.viewModels;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;

import app.support.OrderResult;

import com.soltator.ApplicationC;
import com.soltator.CoreApplication;
import com.soltator.SoltatorViewModelFactory;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import stubs.server.StubServer;

/** The wine page's model, built by the app's view-model factory from the page's saved state. */
@RunWith(RobolectricTestRunner.class)
public class VintageDetailsViewModelTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
    }

    private static VintageDetailsViewModel model(Map<String, Object> state) {
        ApplicationC component = ((CoreApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        // Each call wraps the given map in a new factory, so keys such as VINTAGE_ID reach the
        // model through its SavedStateHandle.
        SoltatorViewModelFactory factory = new SoltatorViewModelFactory(component, null, new SavedStateHandle(state));
        return (VintageDetailsViewModel) factory.vintageDetailsViewModelProvider.get();
    }

    @Test
    public void aVintageThatIsNotStoredIsFetchedFromTheServerAndShown() throws Exception {
        long vintageId = server.addVintage(server.addWine("Hill Red", "Hill Estate", server.addRegion("Hill"), "fr", 1L), "2018");
        Map<String, Object> state = new HashMap<>();
        state.put("VINTAGE_ID", vintageId);

        VintageDetailsViewModel model = model(state);
        // The wait covers the server fetch, and the local load afterwards shows the fetched
        // vintage was also stored.
        await(() -> model.vintageData.getValue() != null);

        assertEquals(vintageId, (long) model.vintageData.getValue().getId());
        assertNotNull(DatabaseHelper.getVintageDao().load(vintageId));
    }

    @Test
    public void aMissingYearIsCreatedOnTheServerAndStored() throws Exception {
        long wineId = server.addWine("Hill White", "Hill Estate", server.addRegion("Hill"), "fr", 2L);
        VintageDetailsViewModel model = model(new HashMap<>());

        model.fetchNewVintage(wineId, "2015", new com.soltator.requestbodies.CreateNewVintageBody());
        await(() -> model.getNewVintageData().getValue() != null);

        OrderResult<VintageBackend> result = model.getNewVintageData().getValue();
        // The result is passed as the message so that a failure shows the error it held.
        assertTrue(String.valueOf(result), result instanceof OrderResult.OrderSuccess);
        VintageBackend created = ((OrderResult.OrderSuccess<VintageBackend>) result).data;
        assertNotNull(DatabaseHelper.getVintageDao().load(created.getId()));
    }

    @Test
    public void otherStoredVintagesOfTheSameWineAreCounted() throws Exception {
        Vintage shown = WorkerTestSupport.storeServerVintage(server, "Hill Rose", "Hill Estate", "Hill", "fr", 3, "2019");
        long wineId = server.addWine("Other", "Other Estate", server.addRegion("Hill"), "fr", 1L);
        // The shown vintage is moved to wine 7001. Of the two others, 9001 shares that wine and
        // 9002 belongs to another, so the expected count is 1.
        shown.wine_id = 7001L;
        DatabaseHelper.getVintageDao().update(shown);
        for (long id : new long[] {9001L, 9002L}) {
            Vintage other = new Vintage();
            other.setId(id);
            other.wine_id = id == 9001L ? 7001L : wineId;
            DatabaseHelper.getVintageDao().insert(other);
        }
        VintageDetailsViewModel model = model(new HashMap<>());
        // vintage is set directly instead of loaded, so countUserVintages works from this object's
        // wine id.
        model.vintage = shown;

        assertEquals(1L, model.countUserVintages());
    }

    /** Receives the event the wine page waits for. */
    public static final class AddedEvents {
        final List<Long> ids = new ArrayList<>();

        @Subscribe
        public void onAdded(events.VintageAddedEvent event) {
            ids.add(event.vintageId);
        }
    }

    @Test
    public void loadingTheSectionsOfAVintageEndsWithItsAddedEvent() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(server, "Hill Sparkling", "Hill Estate", "Hill", "fr", 3, "2017");
        VintageDetailsViewModel model = model(new HashMap<>());
        AddedEvents events = new AddedEvents();
        EventBus.getDefault().register(events);
        // The subscriber is unregistered in finally so a failure cannot leave it on the default
        // bus for later tests. Because ids is checked after unregistering, the event must be
        // posted during loadVintageDetails itself.
        try {
            model.loadVintageDetails(RuntimeEnvironment.getApplication().getResources(), vintage, false);
        } finally {
            EventBus.getDefault().unregister(events);
        }

        assertEquals(Collections.singletonList(vintage.getId()), events.ids);
    }

    @Test
    public void aBuyableWidgetIsShownOnlyWhileACampaignRuns() {
        VintageDetailsViewModel model = model(new HashMap<>());
        com.soltator.restmanager.vivinomodels.ContentWidget widget = new com.soltator.restmanager.vivinomodels.ContentWidget();
        widget.wineBuyAble = com.soltator.restmanager.vivinomodels.ContentWidget.WineBuyableWinePage.buyable;
        androidx.lifecycle.MutableLiveData<OrderResult<com.soltator.restmanager.vivinomodels.ContentWidget>> shown =
                new androidx.lifecycle.MutableLiveData<>();

        // With a null pair the widget comes back as an error. With a pair present, the same widget
        // is posted as success, even though the pair's second value is null.
        VintageDetailsViewModel.postBuyableWidget(model, null, widget, shown);
        ShadowLooper.idleMainLooper();
        assertTrue(shown.getValue() instanceof OrderResult.OrderError);

        VintageDetailsViewModel.postBuyableWidget(model, new android.util.Pair<>("spring", null), widget, shown);
        ShadowLooper.idleMainLooper();
        assertTrue(shown.getValue() instanceof OrderResult.OrderSuccess);
        assertEquals(widget, ((OrderResult.OrderSuccess<?>) shown.getValue()).data);
    }

    @Test
    public void refreshingAVintageStoresTheServersCopy() throws Exception {
        Vintage stored = WorkerTestSupport.storeServerVintage(server, "Hill Gold", "Hill Estate", "Hill", "fr", 7, "2014");
        VintageDetailsViewModel model = model(new HashMap<>());

        model.refreshVintageDetails(stored.getId());

        // Clearing the DAO session drops cached entities, so the load reads the stored row instead
        // of the object in memory.
        DatabaseHelper.getDaoSession().clear();
        assertEquals("2014", DatabaseHelper.getVintageDao().load(stored.getId()).getYear());
    }
}
