/*
 * Tests MyWinesActivity, a user's wine list screen, against a local database that setUp seeds. It
 * adds two wines for the signed-in user, id 1 from France and id 2 from Italy, plus one user
 * vintage of wine 1 under another user id, which the list must leave out. The list loads off the
 * main thread, so tests call settle after building the screen and after each action. The helpers
 * read the fragment's adapter and RecyclerView: firstWine names the top row, sortOrFilter drives
 * SortFilterActivity and returns its result, and laidOutList lays the rows out so their buttons
 * exist.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.FoodToWine;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;
import soltator.web.app.R;
import sorting.SortType;
import sortfilter.SortFilterActivity;
import stubs.server.StubServer;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The user's wine list opened by its screen: the list shows the signed-in user's wines and not
 * another user's, a word typed in its search keeps the wines it is found in (also a food they go
 * with), and its sort and
 * filter button (so labelled) opens the screen that sorts the list (saved for the list) and filters it by a country; pulling it down
 * shows the wines added since; the activities of the reviews shown are fetched and kept; a rated
 * wine's edit button opens its review with its rating; a row's cellar buttons count its bottles.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWineListActivityTest {

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        addWine(1L, "Clos Lumiere", "Domaine Soleil");
        addWine(2L, "Rocca Nera", "Tenuta Nera");
        UserVintage someoneElses = new UserVintage();
        // One more than the signed-in user's id, so this row always belongs to somebody else.
        someoneElses.setUser_id(CoreApplication.getUserId() + 1);
        someoneElses.setVintage_id(1L);
        someoneElses.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao().insert(someoneElses);
    }

    /**
     * Uses one id for the winery, region, wine and vintage, and links them through it; region 1 is
     * in "fr" and any other id in "it", and every vintage is from 2015.
     */
    private static void addWine(long id, String name, String winery) {
        Winery w = new Winery();
        w.id = id;
        w.name = winery;
        DatabaseHelper.getWineryDao().insert(w);
        Region region = new Region();
        region.id = id;
        region.country = id == 1L ? "fr" : "it";
        DatabaseHelper.getRegionDao().insert(region);
        Wine wine = new Wine();
        wine.id = id;
        wine.region_id = id;
        wine.name = name;
        wine.winery_id = id;
        DatabaseHelper.getWineDao().insert(wine);
        Vintage vintage = new Vintage();
        vintage.id = id;
        vintage.wine_id = id;
        vintage.year = "2015";
        DatabaseHelper.getVintageDao().insert(vintage);
        // The user vintage links the current user to the new vintage, so the wine appears in that
        // user's list.
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(CoreApplication.getUserId());
        userVintage.setVintage_id(id);
        userVintage.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao().insert(userVintage);
    }

    /**
     * Twenty rounds, each advancing the main looper up to 100 ms and then sleeping 20 ms of real
     * time so background loads can finish and post back.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void listShowsTheUsersWines() throws Exception {
        MyWinesActivity activity = Robolectric.buildActivity(MyWinesActivity.class).setup().get();
        settle();
        // Two rows, not three: the other user's vintage of wine 1 is left out.
        assertEquals(2, activity.fragment.adapter.getItemCount());
    }

    @Test
    public void searchingAWordKeepsTheWinesItIsFoundIn() throws Exception {
        MyWinesActivity activity = Robolectric.buildActivity(MyWinesActivity.class).setup().get();
        settle();
        // Submitted, so the search runs on this thread (typed text waits 600 ms on a timer's).
        activity.searchView.setQuery("nera", true);
        settle();
        // "nera" is in Rocca Nera and its winery Tenuta Nera, but in neither name of wine 1.
        assertEquals(1, activity.fragment.adapter.getItemCount());
        assertEquals("Rocca Nera", firstWine(activity));
    }

    @Test
    public void searchingAFoodKeepsTheWinesThatGoWithIt() throws Exception {
        Food lamb = new Food();
        lamb.name = "Lamb";
        DatabaseHelper.getDaoSession().getFoodDao().insert(lamb);
        // Links the inserted food, whose id was set by the insert, to wine 1, so searching the
        // food should keep only Clos Lumiere.
        DatabaseHelper.getDaoSession().getFoodToWineDao().insert(new FoodToWine(null, lamb.id, 1L));
        MyWinesActivity activity = Robolectric.buildActivity(MyWinesActivity.class).setup().get();
        settle();
        activity.searchView.setQuery("lamb", true);
        settle();
        assertEquals(1, activity.fragment.adapter.getItemCount());
        assertEquals("Clos Lumiere", firstWine(activity));
    }

    private static String firstWine(MyWinesActivity activity) {
        // cursorAt(0) is the list's top row, and readUnifiedVintage reads it into a model whose
        // wineName is compared.
        return activity.fragment.adapter.readUnifiedVintage(activity.fragment.adapter.cursorAt(0)).wineName;
    }

    /** Taps sort and filter, then the screen's row at position, and hands its result back. */
    private static void sortOrFilter(MyWinesActivity activity, int position) throws InterruptedException {
        // The button's text is checked before it is tapped.
        assertEquals("Sort and filter", activity.sortAndFilterText.getText().toString());
        activity.sortAndFilterText.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The sort and filter screen is started with request code 700, which the list must send.
        assertEquals(700, started.requestCode);
        SortFilterActivity screen = Robolectric.buildActivity(SortFilterActivity.class, started.intent).setup().get();
        // The clicked position is also passed as the row id.
        screen.list.performItemClick(null, position, position);
        Intent result = shadowOf(screen).getResultIntent();
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), result);
        settle();
    }

    @Test
    public void sortAndFilterScreenSortsTheListAndFiltersItByCountry() throws Exception {
        MyWinesActivity activity = Robolectric.buildActivity(MyWinesActivity.class).setup().get();
        settle();
        // Sort rows come first in ordinal order; by winery, Domaine Soleil comes before Tenuta
        // Nera, so Clos Lumiere is on top.
        sortOrFilter(activity, SortType.WINERY.ordinal());
        assertEquals("Clos Lumiere", firstWine(activity));
        // The sort is saved under "wine_list_sort_type" followed by "my_wines", the list's own
        // suffix.
        assertEquals(SortType.WINERY.ordinal(), CoreApplication.instance.getPreferences().getInt("wine_list_sort_typemy_wines", -1));
        // the countries follow the sorts: France, then Italy
        sortOrFilter(activity, SortType.values().length + 1);
        // One filter is now applied, and it keeps only the Italian wine.
        assertEquals(1, activity.filterAdapter.getItemCount());
        assertEquals(1, activity.fragment.adapter.getItemCount());
        assertEquals("Rocca Nera", firstWine(activity));
    }

    @Test
    public void pullingTheListDownShowsTheWinesAddedSince() throws Exception {
        MyWinesActivity activity = Robolectric.buildActivity(MyWinesActivity.class).setup().get();
        settle();
        // Wine 3 is stored after the list has loaded, so only a refresh can show it.
        addWine(3L, "Terra Alta", "Cellers Alta");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.swipeRefreshLayout, "mListener")).onRefresh();
        settle();
        // Three rows after the refresh: the two from setUp and the one just added.
        assertEquals(3, activity.fragment.adapter.getItemCount());
    }

    @Test
    public void theActivitiesOfTheReviewsShownAreFetchedAndKept() throws Exception {
        // The server holds a review by the user of vintage 1, rated 4.
        long reviewId = StubServer.shared().addReview(CoreApplication.getUserId(), 1L, 4f, "Bright");
        Review review = new Review();
        // The local review takes the server's id, so the fetched activity can be looked up by it.
        review.id = reviewId;
        DatabaseHelper.getReviewDao().insert(review);
        UserVintage rated = DatabaseHelper.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId())).list().get(0);
        // Giving the user vintage server id 555 lets the stored activity be tied to it by
        // object_id.
        rated.setId(555L);
        rated.setLocal_review(review);
        rated.update();
        Robolectric.buildActivity(MyWinesActivity.class).setup();
        // Polls for up to fifty settle rounds until the activity for the review has been stored.
        for (int i = 0; i < 50 && DatabaseHelper.getActivityDao().load(reviewId) == null; i++) {
            settle();
        }
        assertEquals(Long.valueOf(555L), DatabaseHelper.getActivityDao().load(reviewId).object_id);
    }

    @Test
    public void aRatedWinesEditButtonOpensItsReviewWithItsRating() throws Exception {
        Review review = new Review();
        review.rating = 4.5f;
        DatabaseHelper.getReviewDao().insert(review);
        UserVintage rated = DatabaseHelper.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId())).list().get(0);
        rated.setLocal_review(review);
        rated.update();
        MyWinesActivity activity = Robolectric.buildActivity(MyWinesActivity.class).setup().get();
        settle();
        // Rows exist only after layout, so the Edit buttons can be found.
        RecyclerView list = laidOutList(activity);
        // Each laid-out row must contain a view reading Edit, since get(0) is taken from each
        // search.
        for (int i = 0; i < list.getChildCount(); i++) {   // the row's button that reads Edit
            java.util.ArrayList<android.view.View> edit = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(edit, "Edit", android.view.View.FIND_VIEWS_WITH_TEXT);
            edit.get(0).performClick();
        }
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(DecimalReviewActivity.class.getName(), edit.getComponent().getClassName());
        // The review screen gets the user vintage's local id, not its server id.
        assertEquals(rated.getLocal_id(), (Long) edit.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        assertEquals(4.5f, edit.getFloatExtra("rating", 0f), 0f);
    }

    /** The screen's list, measured and laid out so its rows exist. */
    private static RecyclerView laidOutList(MyWinesActivity activity) {
        RecyclerView list = activity.fragment.recyclerView;
        // measure(0, 0) passes unspecified sizes, and the fixed 1000 by 2000 layout gives the rows
        // room to be created.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void aRowsCellarButtonsAddAndDrinkBottlesButNeverBelowNone() throws Exception {
        MyWinesActivity activity = Robolectric.buildActivity(MyWinesActivity.class).setup().get();
        settle();
        RecyclerView list = laidOutList(activity);
        android.view.View row = list.getChildAt(0);
        // From no bottles: add makes 1, drink makes 0, drink again stays at 0, add makes 1 again.
        row.findViewById(R.id.primary_button).performClick();
        row.findViewById(R.id.secondary_button).performClick();
        row.findViewById(R.id.secondary_button).performClick();   // none left: stays at none
        row.findViewById(R.id.primary_button).performClick();

        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.cellar_count)).getText().toString());
        // The row's item id is the local key of its user vintage, so the stored count can be
        // checked.
        UserVintage stored = DatabaseHelper.getUserVintageDao().load(list.getChildViewHolder(row).getItemId());
        assertEquals(Integer.valueOf(1), stored.getCellar_count());
        // Three cellar records for four taps, so the drink tap at zero writes none.
        assertEquals(3, DatabaseHelper.getUserCellarDao().loadAll().size());
    }
}
