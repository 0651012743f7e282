/*
 * Checks that creating PreferenceLoadViewModel fetches the signed-in user's rated styles and
 * regions and stores them in the local database. The test adds two wines of style 2 in one region,
 * reviewed at 4 and 3, waits until refreshTrigger fires, then reads the DAOs back: one style row
 * averaging 3.5 and one row for that region.
 */
package club.dorreria;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;

import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Opening the taste preferences refreshes the user's rated styles and regions from the server. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceLoadViewModelTest {

    @Test
    public void creationStoresTheUsersRatedStylesAndRegions() throws Exception {
        StubServer server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        long region = server.addRegion("Mosel");
        server.addReview(user.getId(), server.addVintage(server.addWine("Pref Riesling", "Pref Gut", region, "de", 2), "2019"), 4f, "");
        server.addReview(user.getId(), server.addVintage(server.addWine("Pref Kabinett", "Pref Gut", region, "de", 2), "2020"), 3f, "");

        PreferenceLoadViewModel viewModel = new PreferenceLoadViewModel(new SavedStateHandle());
        int[] refreshed = new int[1];
        // Counting emissions, rather than only waiting for one, lets the test require exactly one
        // refresh.
        viewModel.refreshTrigger.observeForever(nothing -> refreshed[0]++);
        // Up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 seconds, ending
        // at the first emission.
        for (int i = 0; i < 250 && refreshed[0] == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals(1, refreshed[0]);
        List<UserWineStyle> styles = DatabaseHelper.getUserWineStyleDao().queryBuilder()
                .where(UserWineStyleDao.Properties.User_id.eq(user.getId())).list();
        assertEquals(1, styles.size());
        assertEquals(Long.valueOf(2), styles.get(0).style_id);
        // (4 + 3) / 2 = 3.5, allowing 0.001 for float error.
        assertEquals(3.5f, styles.get(0).ratings_average, 0.001f);
        List<UserRatedRegion> regions = DatabaseHelper.getUserRatedRegionDao().queryBuilder()
                .where(UserRatedRegionDao.Properties.UserId.eq(user.getId())).list();
        assertEquals(1, regions.size());
        // Both wines share the one region, so one row is expected.
        assertTrue(regions.get(0).regionId == region);
    }
}
