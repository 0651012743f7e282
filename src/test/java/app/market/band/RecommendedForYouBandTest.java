package app.market.band;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.dalrorel.WineListAdapter;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import dalrorel.BandResultList;
import loader.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The market's "Recommended for you" band, loaded from the stand-in server's recommendations for the user; its avatar opens the user's profile. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedForYouBandTest {

    @Test
    public void unratedVintagesAreRecommended() throws Exception {
        StubServer server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        long region = server.addRegion("Douro");
        long rated = server.addVintage(server.addWine("Reco Tinto", "Reco Quinta", region, "pt", 1), "2017");
        server.addReview(user.getId(), rated, 4.5f, "");
        server.addVintage(server.addWine("Reco Branco", "Reco Quinta", region, "pt", 2), "2020");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        BandResultList[] loaded = new BandResultList[1];
        boolean[] error = new boolean[1];
        RecommendedForYouBand band = new RecommendedForYouBand(new WineListAdapter(), activity);
        band.loadItems(new ResultCallback<BandResultList>() {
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
        assertFalse(loaded[0].items.isEmpty());
        // The user's own rated vintage is no recommendation.
        for (Vintage vintage : loaded[0].items) {
            assertTrue(vintage.getId() != rated);
        }

        // The avatar opens the user's profile.
        band.getImageClickListener(new ImageView(activity)).onClick(null);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(user.getId(), profile.getLongExtra("arg_user_id", 0));
    }
}
