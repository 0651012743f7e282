package com.soltator.activities;

import static org.junit.Assert.assertEquals;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A personal wine list opened by its screen: the list shows the signed-in user's wines and not
 * another user's, and a word typed in its search keeps the wines it is found in.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWineListActivityTest {

    /** A list as a concrete wine list screen gives it: its key and title. */
    public static class MyList extends BaseWineListActivity {
        @Override
        public String getListKey() {
            return "my_wines";
        }

        @Override
        public String getListTitle() {
            return "My wines";
        }

        @Override
        public boolean shouldShowSearch() {
            return true;
        }
    }

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        addWine(1L, "Clos Lumiere", "Domaine Soleil");
        addWine(2L, "Rocca Nera", "Tenuta Nera");
        UserVintage someoneElses = new UserVintage();
        someoneElses.setUser_id(CoreApplication.getUserId() + 1);
        someoneElses.setVintage_id(1L);
        someoneElses.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao().insert(someoneElses);
    }

    private static void addWine(long id, String name, String winery) {
        Winery w = new Winery();
        w.id = id;
        w.name = winery;
        DatabaseHelper.getWineryDao().insert(w);
        Wine wine = new Wine();
        wine.id = id;
        wine.name = name;
        wine.winery_id = id;
        DatabaseHelper.getWineDao().insert(wine);
        Vintage vintage = new Vintage();
        vintage.id = id;
        vintage.wine_id = id;
        vintage.year = "2015";
        DatabaseHelper.getVintageDao().insert(vintage);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(CoreApplication.getUserId());
        userVintage.setVintage_id(id);
        userVintage.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao().insert(userVintage);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void listShowsTheUsersWines() throws Exception {
        MyList activity = Robolectric.buildActivity(MyList.class).setup().get();
        settle();
        assertEquals(2, activity.fragment.adapter.getItemCount());
    }

    @Test
    public void searchingAWordKeepsTheWinesItIsFoundIn() throws Exception {
        MyList activity = Robolectric.buildActivity(MyList.class).setup().get();
        settle();
        // Submitted, so the search runs on this thread (typed text waits 600 ms on a timer's).
        activity.searchView.setQuery("nera", true);
        settle();
        assertEquals(1, activity.fragment.adapter.getItemCount());
        assertEquals("Rocca Nera", activity.fragment.adapter.readUnifiedVintage(activity.fragment.adapter.cursorAt(0)).wineName);
    }
}
