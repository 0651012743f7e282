/*
 * Tests the explore results screen against StubServer. Each test opens it through
 * ExploreSearchIntent from another activity, then drives its filter button, sort menu, search
 * field and list scrolling. After each action the test waits until activity.pendingCall is null
 * again, which marks the backend answer as shown. It then checks activity.results and the count
 * text. Results are read as "wine year" strings, and a page holds 20 rows.
 */
package com.soltator.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltator.fragments.FilterSpecialFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.ExploreSearchIntent;
import stubs.server.StubServer;

/**
 * Explore results opened the way the app opens them (ExploreSearchIntent), against the stand-in
 * server, and narrowed on the filter screen or by text typed in its search field; the list's end
 * loads the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreResultsActivityTest {
    /**
     * Region of this test's wines; every explore here filters by it, so other tests' wines on the
     * shared server stay out.
     */
    private long regionId;

    @Before
    public void setUp() throws Exception {
        PriceTestSupport.setUp();
        StubServer server = StubServer.shared();
        regionId = server.addRegion("Explore Valley");
        // Two wines in the region rated 4.5 and 3.0, so a minimum rating of 4.0 keeps only "Clos
        // Haut 2016".
        long good = server.addVintage(server.addWine("Clos Haut", "Domaine Haut", regionId, "fr", 1), "2016");
        long plain = server.addVintage(server.addWine("Clos Bas", "Domaine Bas", regionId, "fr", 1), "2019");
        server.addReview(1, good, 4.5f, "fine");
        server.addReview(1, plain, 3.0f, "thin");
    }

    /** Lets the backend answer and the screen show it (the answer comes back on another thread). */
    private static void awaitLoaded(ExploreResultsActivity activity) throws InterruptedException {
        // pendingCall goes back to null once the answer is handled; the assertion reports a
        // timeout of await plainly.
        await(() -> activity.pendingCall == null);
        assertNull("the explore call finished", activity.pendingCall);
    }

    @Test
    public void exploreIntentOpensTheResultsOfItsFiltersAndTheFilterScreenNarrowsThem() throws Exception {
        Activity from = Robolectric.buildActivity(FilterSelectActivity.class).setup().get();
        ExploreSearchIntent explore = new ExploreSearchIntent(from);
        explore.regionIds = new ArrayList<>(Collections.singletonList(regionId));
        explore.minRating = 4.0f;
        // launch does not open the screen itself; it starts an intent from the given activity,
        // which is read back and built here.
        explore.launch();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), started.getComponent().getClassName());

        ExploreResultsActivity activity = Robolectric.buildActivity(ExploreResultsActivity.class, started).setup().get();
        awaitLoaded(activity);
        assertEquals(Collections.singletonList("Clos Haut 2016"), activity.results);
        // The count text uses the singular for 1 and the plural "wines" for 0, as below.
        assertEquals("1 wine", activity.countText.getText().toString());

        // The filter screen gets the same search; asking there for natural wines finds none here.
        activity.findViewById(soltator.web.app.R.id.filter_button).performClick();
        Intent toFilter = shadowOf(activity).getNextStartedActivity();
        FilterSelectActivity filter = Robolectric.buildActivity(FilterSelectActivity.class, toFilter).setup().get();
        // The search reaches the filter screen with its minimum rating carried into
        // average_rating.
        assertEquals(Float.valueOf(4.0f), filter.getSearch().getAverage_rating());
        FilterSpecialFragment page = (FilterSpecialFragment) filter.getSupportFragmentManager().getFragments().get(0);
        page.binding.naturalSwitch.setChecked(true);
        filter.finish();
        // Finishing the filter screen sets its result; handing that result back to the results
        // screen is what starts the new explore.
        shadowOf(activity).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        awaitLoaded(activity);
        // No wine here is marked natural, so the narrowed search returns nothing.
        assertTrue(activity.results.isEmpty());
        assertEquals("0 wines", activity.countText.getText().toString());
    }

    /** The results of an explore by the region, opened as the explore intent opens them, loaded. */
    private ExploreResultsActivity openRegionsResults() throws Exception {
        Activity from = Robolectric.buildActivity(FilterSelectActivity.class).setup().get();
        ExploreSearchIntent explore = new ExploreSearchIntent(from);
        explore.regionIds = new ArrayList<>(Collections.singletonList(regionId));
        explore.launch();
        ExploreResultsActivity activity = Robolectric.buildActivity(ExploreResultsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        awaitLoaded(activity);
        return activity;
    }

    @Test
    public void theSortButtonsMenuAsksTheBackendForThePickedSort() throws Exception {
        ExploreResultsActivity activity = openRegionsResults();

        activity.findViewById(soltator.web.app.R.id.sort_button).performClick();
        // The sort button shows its menu as a popup window, which the application shadow keeps
        // track of.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue("the sort menu shows", popup != null && popup.isShowing());
        ListView items = (ListView) popup.getContentView();
        // The entry is found by its label rather than a fixed position, so a change in the menu's
        // order does not break the test.
        int position = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if ("Best picks".equals(String.valueOf(items.getAdapter().getItem(i)))) {
                position = i;
            }
        }
        assertTrue("the menu offers best picks", position >= 0);
        items.performItemClick(null, position, items.getAdapter().getItemId(position));

        // The click starts a new call at once, so its request can be checked before awaiting it.
        // "Best picks" maps to order_by=best_picks and order=desc.
        assertEquals("best_picks", activity.pendingCall.request().url().queryParameter("order_by"));
        assertEquals("desc", activity.pendingCall.request().url().queryParameter("order"));
        assertEquals("Best picks", ((TextView) activity.findViewById(soltator.web.app.R.id.sort_button)).getText().toString());
        awaitLoaded(activity);
        // With that sort the 4.5-rated wine comes before the 3.0-rated one.
        assertEquals(Arrays.asList("Clos Haut 2016", "Clos Bas 2019"), activity.results);
    }

    @Test
    public void textTypedInTheSearchFieldNarrowsTheResults() throws Exception {
        ExploreResultsActivity activity = openRegionsResults();
        assertEquals(2, activity.results.size());

        ((EditText) activity.findViewById(soltator.web.app.R.id.search_input)).setText("  Bas ");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        awaitLoaded(activity);
        assertEquals("Bas", activity.searchQuery);
        assertEquals(Collections.singletonList("Clos Bas 2019"), activity.results);

        ((EditText) activity.findViewById(soltator.web.app.R.id.search_input)).setText(" ");
        // Idling the looper lets the text change reach the screen before the call is awaited.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        awaitLoaded(activity);
        // A query of only spaces trims to nothing and clears searchQuery to null, so both wines
        // come back.
        assertNull(activity.searchQuery);
        assertEquals(2, activity.results.size());
    }

    @Test
    public void scrollingToTheListsEndLoadsTheNextPage() throws Exception {
        StubServer server = StubServer.shared();
        regionId = server.addRegion("Long Valley");
        // 21 wines is one more than a page, so the first load shows 20 and leaves one for the next
        // page.
        for (int i = 0; i < 21; i++) {
            server.addVintage(server.addWine("Cuvee " + i, "Domaine Long", regionId, "fr", 1), "2018");
        }
        ExploreResultsActivity activity = openRegionsResults();
        assertEquals(20, activity.results.size());
        // Right after the first page nothing more is asked while the last row is out of view.
        assertNull("rows out of view: nothing more asked", activity.pendingCall);

        ((ListView) activity.findViewById(soltator.web.app.R.id.results_list)).setSelection(19);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("20", activity.pendingCall.request().url().queryParameter("start_from"));
        awaitLoaded(activity);
        // Counting distinct names checks that the new row was appended after the first 20 rather
        // than repeating them.
        assertEquals("the next page is added after the first", 21, new java.util.HashSet<>(activity.results).size());
    }
}
