/*
 * Tests the fragment that lists all top lists. It is opened either in a bare activity or through
 * the main activity's explore tab. It fetches the lists for the country stored in preferences,
 * saves them and shows their names, and when the server can't be reached it shows an error page
 * instead. Each test seeds the stub server, stores "pt" as the country, and waits through
 * awaitLoad until the fragment clears its load task. setUp clears the database so stored-row
 * counts start at zero.
 */
package app.friends;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.fragments.TopListsFragment;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * All top lists, under the explore tab's search: fetched for the stored country when the screen
 * opens, saved, then listed; a tapped list opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class TopListsLoadTaskTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        DatabaseHelper.clearAll();
    }

    /** Idles the main thread until the fragment's load task has finished. */
    private static void awaitLoad(TopListsFragment fragment) throws InterruptedException {
        // The assert after await gives a named failure if the task is still set when await gives
        // up.
        await(() -> fragment.loadTask == null);
        assertNull("the load task ends", fragment.loadTask);
    }

    @Test
    public void opensWithTheCountrysTopListsSavedAndListed() throws Exception {
        long wine = server.addWine("Lists Tinto", "Lists Winery", server.addRegion("Douro"), "pt", 1);
        server.addReview(7, server.addVintage(wine, "2019"), 4.5f, "good");
        // commit, unlike apply, writes the preference synchronously, so the country is stored
        // before the fragment is added and starts loading.
        CoreApplication.instance.getPreferences().edit().putString("pref_key_country", "pt").commit();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopListsFragment fragment = new TopListsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitLoad(fragment);

        // Child 1 of the flipper is the list; the unreachable-server test expects child 2, the
        // error page.
        assertEquals(1, fragment.viewFlipper.getDisplayedChild());
        ListView list = fragment.listView;
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Top rated in Portugal", list.getAdapter().getItem(0));
        List<TopList> stored = DatabaseHelper.getTopListDao().loadAll();
        assertEquals(1, stored.size());
        // A non-null id shows the list was stored with a key, the value the tap test expects as
        // the TopListId extra.
        assertNotNull(stored.get(0).getId());
        assertEquals("Top rated in Portugal", stored.get(0).getName());
    }

    @Test
    public void theExploreTabListsTheTopListsAndATapOpensOne() throws Exception {
        WorkerTestSupport.signIn();
        long wine = server.addWine("Explore Tinto", "Explore Winery", server.addRegion("Douro"), "pt", 1);
        server.addReview(7, server.addVintage(wine, "2019"), 4.5f, "good");
        CoreApplication.instance.getPreferences().edit().putString("pref_key_country", "pt").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.tab_explore).performClick();
        // Idling the main looper runs the transactions started by the tab click before the
        // fragments are looked up.
        ShadowLooper.idleMainLooper();
        // The lists fragment is nested: it is found through the child fragment manager of the
        // fragment that fills main_content.
        TopListsFragment fragment = (TopListsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().findFragmentById(R.id.top_lists_container);
        awaitLoad(fragment);
        ListView list = fragment.listView;
        assertEquals("Top rated in Portugal", list.getAdapter().getItem(0));

        // performItemClick needs a row view; getView(0, null, list) builds one for position 0, and
        // position 0 with id 0 picks the first list.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TopListsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // After clearAll the one stored list is the fetched one, and its database id is what the
        // details screen receives.
        assertEquals((long) DatabaseHelper.getTopListDao().loadAll().get(0).getId(), opened.getLongExtra("TopListId", 0));
    }

    @Test
    public void anUnreachableServerShowsTheErrorPage() throws Exception {
        // The current base URL is kept so the finally block can put it back for the tests that
        // share the stub server.
        String url = System.getProperty(StubServer.BASE_URL_PROPERTY);
        // Nothing is expected to listen on loopback port 1, so the fetch fails instead of reaching
        // the stub server.
        System.setProperty(StubServer.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            TopListsFragment fragment = new TopListsFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            awaitLoad(fragment);

            assertEquals(2, fragment.viewFlipper.getDisplayedChild());
            assertEquals(activity.getString(R.string.networkconnectivity_title), fragment.errorTitle.getText().toString());
            // A failed fetch stores no top lists.
            assertEquals(0, DatabaseHelper.getTopListDao().count());
        } finally {
            System.setProperty(StubServer.BASE_URL_PROPERTY, url);
        }
    }
}
