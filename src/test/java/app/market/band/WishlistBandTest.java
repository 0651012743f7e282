/*
 * Tests the wishlist band, which is built from locally stored wishlisted vintages and the stub
 * server's market prices. setUp signs a user in and builds a host activity. The wishlisted helper
 * registers each vintage on the server and stores the Vintage plus the user's UserVintage row
 * locally, so it needs userId from setUp. Result captures which outcome loadItems reported. The
 * tests check that only priced vintages appear, newest wish first, that prices are written back to
 * local vintages, and that a lone priced wine yields an error.
 */
package app.market.band;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.dalrorel.WineListAdapter;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DatabaseHelper;
import loader.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The market's "From your wishlist" band, loaded from the local wishlist and the stand-in
 * server's market prices.
 */
@RunWith(RobolectricTestRunner.class)
public class WishlistBandTest {
    private StubServer server;
    private long userId;
    private FragmentActivity activity;

    /** Remembers how a load ended. */
    private static final class Result implements ResultCallback<Object> {
        Object item;
        boolean error;

        @Override
        public void onLoaded(Object item) {
            this.item = item;
        }

        @Override
        public void onError() {
            error = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        userId = user.getId();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A vintage the server knows, stored locally and wishlisted at the given time. */
    private long wishlisted(String wine, String year, long wishedAt) {
        // Each call adds a new wine, region and vintage on the server, and the returned server id
        // is reused as the local vintage id so that prices the server reports line up with the
        // local rows.
        long vintageId = server.addVintage(server.addWine(wine, "Band Winery", server.addRegion("Rioja"), "es", 1), year);
        Vintage vintage = new Vintage();
        vintage.id = vintageId;
        vintage.name = wine + " " + year;
        DatabaseHelper.getVintageDao().insertOrReplace(vintage);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(userId);
        userVintage.setVintage_id(vintageId);
        // The wishlist time is what the band orders by; the tests pass rising times so the
        // expected order is known.
        userVintage.setWishlisted_at(new Date(wishedAt));
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        return vintageId;
    }

    @Test
    public void pricedWishlistedWinesMakeABandNewestWishFirst() throws Exception {
        long older = wishlisted("Vina Vieja", "2015", 1_000_000L);
        // This vintage gets no market price below, so it must be left out of the band.
        long unpriced = wishlisted("Vina Sin Precio", "2016", 2_000_000L);
        long newer = wishlisted("Vina Nueva", "2019", 3_000_000L);
        server.setMarketPrice(older, "24.50", "EUR", "xdo");
        server.setMarketPrice(newer, "12", "EUR", "vc");

        WishlistBand band = new WishlistBand(new WineListAdapter(), activity);
        Result result = new Result();
        band.loadItems(result);

        assertTrue(result.item instanceof ActionClickListener.ActionItem);
        List<Long> shown = new ArrayList<>();
        for (Vintage vintage : ((ActionClickListener.ActionItem) result.item).band.items) {
            shown.add(vintage.getId());
        }
        List<Long> expected = new ArrayList<>();
        expected.add(newer);
        expected.add(older);
        // Wish times 3,000,000 and 1,000,000 give newer then older; the unpriced one at 2,000,000
        // is dropped even though it sits between them.
        assertEquals(expected, shown);
        // The prices were kept with the local vintages.
        Vintage stored = DatabaseHelper.getVintageDao().load(older);
        assertNotNull(stored.getPriceAvailability());
        // The price string "24.50" comes back as the float 24.5, compared within 0.001.
        assertEquals(24.5f, stored.getPriceAvailability().getMarketPrice().amount, 0.001f);
        assertNull(DatabaseHelper.getVintageDao().load(unpriced).getPriceAvailability());
    }

    @Test
    public void oneWishlistedWineIsNoBand() throws Exception {
        long only = wishlisted("Vina Sola", "2018", 1_000L);
        server.setMarketPrice(only, "9", "EUR", "xdo");
        Result result = new Result();
        new WishlistBand(new WineListAdapter(), activity).loadItems(result);
        // A single priced wishlisted wine is not enough for a band, so loadItems reports an error
        // and passes no item.
        assertTrue(result.error);
        assertNull(result.item);
    }
}
