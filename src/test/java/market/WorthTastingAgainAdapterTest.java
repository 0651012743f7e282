/*
 * Signs in on the stub server, stores three rated user vintages, gives two of them a market price,
 * then loads the band and checks that it reports success, holds only the two priced wines and
 * keeps each wine's rating by vintage id.
 */
package market;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.dalrorel.WineListAdapter;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DatabaseHelper;
import loading.LoadCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The "Worth tasting again" band: the user's rated wines that have a price now. */
@RunWith(RobolectricTestRunner.class)
public class WorthTastingAgainAdapterTest {
    /**
     * Both fields are set in the test before rated is called, which needs the server and the user
     * id.
     */
    private StubServer server;
    private long userId;

    /**
     * Stores a vintage through the server helper, a review with the rating, and a user vintage
     * linking the signed-in user to both; returns the vintage id so the test can price it and look
     * for it in the band.
     */
    private long rated(String wine, float rating) {
        Vintage vintage = WorkerTestSupport.storeServerVintage(server, wine, "Again Estate", "Barolo", "it", 1, "2016");
        Review review = new Review();
        review.setRating(rating);
        // The review is inserted before setLocal_review so that it has a local id for the user
        // vintage to refer to.
        DatabaseHelper.getReviewDao().insert(review);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(userId);
        userVintage.setVintage_id(vintage.getId());
        userVintage.setLocal_review(review);
        userVintage.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        return vintage.getId();
    }

    @Test
    public void ratedWinesWithAPriceMakeTheBand() throws Exception {
        server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        userId = user.getId();
        long first = rated("Again Uno", 4f);
        long second = rated("Again Due", 3.5f);
        long unpriced = rated("Again Tre", 2f);
        // Only first and second get a market price; unpriced gets none, which must keep it out of
        // the band.
        server.setMarketPrice(first, "30", "EUR", "xdo");
        server.setMarketPrice(second, "18", "EUR", "vc");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        WorthTastingAgainAdapter band = new WorthTastingAgainAdapter(new WineListAdapter(), activity, activity.getSupportFragmentManager());
        String[] outcome = new String[1];
        band.loadData(new LoadCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "shown";
            }

            @Override
            public void onError() {
                outcome[0] = "hidden";
            }
        });

        // Read right after loadData returns, so the outcome must be set by then; an unset outcome
        // stays null and fails here.
        assertEquals("shown", outcome[0]);
        assertEquals(2, band.wineCount);
        List<Long> shown = new ArrayList<>();
        for (Vintage vintage : band.getWidget().vintages) {
            shown.add(vintage.getId());
        }
        assertTrue(shown.contains(first) && shown.contains(second) && !shown.contains(unpriced));
        // ratings is keyed by vintage id and holds the review's rating, 4 for the first wine.
        assertEquals(4f, band.ratings.get(first), 0.001f);
    }
}
