package app.market.band;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.dalrorel.WineListAdapter;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserBackend;

import dalrorel.BandResultList;
import loader.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The market's "Found by price agent" band, loaded from the stand-in server's explore query. */
@RunWith(RobolectricTestRunner.class)
public class PriceAgentTopListBandTest {

    @Test
    public void exploredVintagesMakeABand() throws Exception {
        StubServer server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        long region = server.addRegion("Douro");
        server.addReview(user.getId(), server.addVintage(server.addWine("Agent Tinto", "Agent Quinta", region, "pt", 1), "2017"), 4.5f, "");
        server.addReview(user.getId(), server.addVintage(server.addWine("Agent Branco", "Agent Quinta", region, "pt", 2), "2020"), 4f, "");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        BandResultList[] loaded = new BandResultList[1];
        boolean[] error = new boolean[1];
        new PriceAgentTopListBand(new WineListAdapter(), activity).loadItems(new ResultCallback<BandResultList>() {
            @Override
            public void onLoaded(BandResultList band) {
                loaded[0] = band;
            }

            @Override
            public void onError() {
                error[0] = true;
            }
        });

        assertFalse(error[0]);
        assertNotNull(loaded[0]);
        assertTrue(loaded[0].showHeader);
        assertTrue(loaded[0].items.size() > 1);
        for (Vintage vintage : loaded[0].items) {
            assertNotNull(vintage.getId());
        }
    }
}
