/*
 * Tests two server-backed loads of VintageDetailsViewModel: value for money, read through
 * styleMedianPrices, and winery sponsorship, which is posted and also stored locally. A fresh
 * model is built through SoltatorViewModelFactory over an empty saved state before each test.
 */
package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;

import com.soltator.CoreApplication;
import com.soltator.SoltatorViewModelFactory;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.support.OrderResult;
import stubs.server.StubServer;

/** The wine page model's value for money and winery sponsorship, as the server answers them. */
@RunWith(RobolectricTestRunner.class)
public class WinePageServerDataTest {
    private StubServer server;
    private VintageDetailsViewModel model;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        model = (VintageDetailsViewModel) new SoltatorViewModelFactory(
                ((CoreApplication) RuntimeEnvironment.getApplication()).generatedComponent(), null,
                new SavedStateHandle(new HashMap<>())).vintageDetailsViewModelProvider.get();
    }

    private OrderResult<?> valueForMoney(long vintageId) throws InterruptedException {
        // The LiveData is reset to null so the wait below stops only on this call's result, not an
        // earlier one.
        model.getStyleMedianPrices().setValue(null);
        Vintage vintage = new Vintage();
        vintage.setId(vintageId);
        model.loadValueForMoney(vintageId, 20f, vintage, RuntimeEnvironment.getApplication().getResources());
        // The loop polls at most 250 times with 20 ms sleeps, about five seconds, idling the main
        // looper each time so posted values reach the LiveData.
        for (int i = 0; i < 250 && model.getStyleMedianPrices().getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return model.getStyleMedianPrices().getValue();
    }

    @Test
    public void valueForMoneyComesForAKnownVintageAndAnUnknownOneGivesAnError() throws Exception {
        long vintageId = server.addVintage(server.addWine("Vale Red", "Vale Estate", server.addRegion("Vale"), "pt", 41L), "2020");
        // Only the known vintage gets a market price, and 987654321 is an id this test never
        // added.
        server.setMarketPrice(vintageId, "18.00", "EUR", "vc");

        assertTrue(valueForMoney(vintageId) instanceof OrderResult.OrderSuccess);
        assertTrue(valueForMoney(987654321L) instanceof OrderResult.OrderError);
    }

    @Test
    public void aWinerySponsorshipIsStoredAndShownAndNoneLeavesNothing() throws Exception {
        long wineryId = server.setWinerySponsorship("Vale Estate", "en", "Family run.", "Family run since 1901.");

        model.loadWinerySponsorship(wineryId);
        ShadowLooper.idleMainLooper();

        assertEquals("Family run.", model.getWinerySponsorshipData().getValue().extract);
        // The LiveData shows the extract, while the stored row holds the full content.
        assertEquals("Family run since 1901.",
                DatabaseHelper.getDaoSession().getWinerySponsorshipDao().queryBuilder().unique().content);

        // The value is cleared before the unknown winery id is loaded, so the null check shows
        // nothing new was posted rather than the old sponsorship staying.
        model.getWinerySponsorshipData().setValue(null);
        model.loadWinerySponsorship(wineryId + 100_000L);
        ShadowLooper.idleMainLooper();
        assertNull(model.getWinerySponsorshipData().getValue());
    }
}
