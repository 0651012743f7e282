/*
 * Drives SearchWineActivity through Robolectric against the shared StubServer. Text handed to the
 * activity's queryListener reaches the page currently shown in its view pager, and each test waits
 * with WorkerTestSupport.await on that page's fields (resultsAdapter, lastQuery, queryText, the
 * search query). With a merchant_id extra the fragment adapter holds one page; without it, three:
 * all wines, the user's wines and people. Server data gets names made unique with System.nanoTime,
 * so vintages stored by other tests on the same server do not match a test's query.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soltator.CoreApplication;
import soltator.web.app.R;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.fragments.FindFriendsFragment;
import com.soltator.fragments.SearchMyWineFragment;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.friends.SearchAllFragment;
import stubs.server.StubServer;

/**
 * The search screen on a merchant's storefront: typed text settles after the debounce, goes to the
 * shown page, which searches the merchant's wines on the stand-in server and keeps the query; for a
 * query without results its labelled "search all" opens the search over all wines with that query.
 * Without a merchant it searches all wines, on the my wines page the user's wines, and on the
 * people page people. The presentation switcher saves the chosen presentation and hands it to the
 * shown results; back on the wines page the filter guide shows until touched. Offline, or with the
 * server unreachable, the wines page shows the offline or connection error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchWineActivityTest {
    private final long merchantId = System.nanoTime();   // a new merchant each test: the stand-in server is shared

    /**
     * Registers one vintage as this merchant's offer on the shared server and stores a Merchant
     * row with the same id locally; the merchant test relies on both carrying merchantId.
     */
    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        // storeServerVintage returns the stored vintage; only its id is kept, to link the offer.
        long vintage = WorkerTestSupport.storeServerVintage(server, "Shop Red", "Shop Estate", "Shop Valley", "fr",
                1, "2018").id;
        server.addMerchantOffer(merchantId, vintage);
        Merchant merchant = new Merchant();
        merchant.setId(merchantId);
        merchant.setName("Corner Shop");
        DatabaseHelper.getMerchantDao().insert(merchant);
    }

    @Test
    public void typedTextSearchesTheMerchantsWinesAndKeepsTheQuery() throws Exception {
        Intent intent = new Intent(WorkerTestSupport.context(), SearchWineActivity.class).putExtra("merchant_id", merchantId);
        SearchWineActivity activity = Robolectric.buildActivity(SearchWineActivity.class, intent).setup().get();
        // Runs main-thread work queued during the first 300 ms of looper time, so work the
        // activity posted at start-up has run before the checks below.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The merchant_id extra narrows the pager to a single page, the merchant's wines.
        assertEquals(1, activity.fragmentAdapter.getCount());

        // Calling the listener directly takes the place of typing; the search and the history
        // write complete asynchronously, hence the await.
        activity.queryListener.onQueryTextChange("shop");
        SearchAllFragment page = (SearchAllFragment) activity.fragmentAdapter.getItem(0);
        // Waits for both the results and the saved query, since the assertions below read each of
        // them.
        WorkerTestSupport.await(() -> page.resultsAdapter != null
                && !DatabaseHelper.getDaoSession().getWineSearchHistoryDao().loadAll().isEmpty());
        List<WineSearchHistory> history = DatabaseHelper.getDaoSession().getWineSearchHistoryDao().loadAll();
        assertEquals("shop", history.get(0).text);
        assertNotNull(page.resultsAdapter);
        // Only the one vintage offered by this merchant matches, so there is one result.
        assertEquals(1, page.resultsAdapter.getItemCount());

        // A query the merchant has no wine for offers "search all": the search over all wines,
        // which starts from that query.
        activity.queryListener.onQueryTextChange("nomatch");
        // The wait is on lastQuery becoming "nomatch", which marks that the empty result has been
        // handled; the labels are read only after that.
        WorkerTestSupport.await(() -> "nomatch".equals(page.lastQuery));
        android.widget.TextView searchAll = page.requireView().findViewById(R.id.search_all_of_soltator_TextView);
        assertEquals("Search all wines", searchAll.getText().toString());
        assertEquals("Try a new search", ((android.widget.TextView) page.requireView().findViewById(R.id.try_new_serach_TextView)).getText().toString());
        // Under Robolectric the click only records the started Intent; the next lines read it back
        // and build a fresh activity from it.
        searchAll.performClick();
        Intent all = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // As in every test here that builds the activity without a merchant, startFacebookSdk is
        // called before building it.
        WorkerTestSupport.startFacebookSdk();
        SearchWineActivity global = Robolectric.buildActivity(SearchWineActivity.class, all).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Three pages show that no merchant restriction reached the new activity, and the query
        // carried by the Intent is placed in tabQueries[0], the all-wines page.
        assertEquals(3, global.fragmentAdapter.getCount());
        assertEquals("nomatch", global.tabQueries[0]);
    }

    /**
     * Stores a wine, a vintage with the same id pointing at it, and a UserVintage row tying that
     * vintage to the current user. This is what puts the wine on the my wines page.
     */
    private static void myWine(long id, String name) {
        Wine wine = new Wine();
        wine.id = id;
        wine.name = name;
        DatabaseHelper.getWineDao().insert(wine);
        Vintage vintage = new Vintage();
        vintage.id = id;
        vintage.wine_id = id;
        DatabaseHelper.getVintageDao().insert(vintage);
        UserVintage mine = new UserVintage();
        mine.setUser_id(CoreApplication.getUserId());
        mine.setVintage_id(id);
        mine.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao().insert(mine);
    }

    @Test
    public void typedTextSearchesAllWinesOrMyWinesOrPeopleOnTheirPages() throws Exception {
        WorkerTestSupport.startFacebookSdk();
        // The nanoTime suffix makes this the only server vintage whose name contains the word, so
        // exactly one result is expected.
        String word = "tenuta" + System.nanoTime();
        WorkerTestSupport.storeServerVintage(StubServer.shared(), word + " Rosso", "Tenuta", "Toscana", "it", 1, "2017");
        // Of the two local wines only "Rosso di Casa" contains "rosso". Expecting one result for
        // the lowercase query means the match ignores case.
        myWine(990001L, "Rosso di Casa");
        myWine(990002L, "Bianco di Casa");
        SearchWineActivity activity = Robolectric.buildActivity(SearchWineActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(3, activity.fragmentAdapter.getCount());
        activity.queryListener.onQueryTextChange(word);
        SearchAllFragment page = (SearchAllFragment) activity.fragmentAdapter.getItem(0);
        WorkerTestSupport.await(() -> page.resultsAdapter != null);
        assertEquals(1, page.resultsAdapter.getItemCount());

        // Switching the pager first makes the next query go to the my wines page rather than the
        // all-wines page.
        activity.viewPager.setCurrentItem(1);
        activity.queryListener.onQueryTextChange("rosso");
        SearchMyWineFragment myWines = (SearchMyWineFragment) activity.fragmentAdapter.getItem(1);
        WorkerTestSupport.await(() -> "rosso".equals(myWines.queryText));
        assertEquals(1, myWines.adapter.getItemCount());

        activity.viewPager.setCurrentItem(2);
        activity.queryListener.onQueryTextChange("ann");
        FindFriendsFragment people = (FindFriendsFragment) activity.fragmentAdapter.getItem(2);
        // The wait is for getSearchQuery to become non-empty, which marks the query's arrival on
        // the people page.
        WorkerTestSupport.await(() -> !people.getSearchQuery().isEmpty());
        assertEquals("ann", people.getSearchQuery());
    }

    @Test
    public void aGrapesNameShowsItsWinesAndSendsAGrapeLookupSignal() throws Exception {
        // The signed-in user's id is the one the server's signals are looked up by below.
        long userId = WorkerTestSupport.signIn().getId();
        WorkerTestSupport.startFacebookSdk();
        com.soltator.databasemanager.vivinomodels.Grape grape = new com.soltator.databasemanager.vivinomodels.Grape();
        grape.id = 770001L;
        grape.name = "Grapex" + System.nanoTime();
        DatabaseHelper.getGrapeDao().insert(grape);
        SearchWineActivity activity = Robolectric.buildActivity(SearchWineActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The query is exactly the grape's stored name, made unique per run with nanoTime.
        activity.queryListener.onQueryTextChange(grape.name);
        SearchAllFragment page = (SearchAllFragment) activity.fragmentAdapter.getItem(0);
        // A grape match puts a FilteredResultsAdapter on resultsList, so the wait is on the list's
        // adapter type and not on resultsAdapter.
        WorkerTestSupport.await(() -> page.resultsList.getAdapter() instanceof adapter.FilteredResultsAdapter);
        // Queued work is run so the lookup signal has been sent before the server is asked for it.
        WorkerTestSupport.runQueuedWork();
        assertEquals(grape.name, ((adapter.FilteredResultsAdapter) page.resultsList.getAdapter()).grape.name);
        List<com.google.gson.JsonObject> signals = StubServer.shared().signalsOf(userId);
        // The first signal for this user must be a grape lookup whose value is the stored grape
        // id, 770001.
        assertEquals("UWP_GRAPE_LOOKUP", signals.get(0).get("type_name").getAsString());
        assertEquals(770001L, signals.get(0).get("value").getAsLong());
    }

    @Test
    public void theNextPageOfSuggestionsBringsTheNextWines() throws Exception {
        WorkerTestSupport.startFacebookSdk();
        String word = "paged" + System.nanoTime();
        WorkerTestSupport.storeServerVintage(StubServer.shared(), word + " Uno", "Casa", "Toscana", "it", 1, "2017");
        WorkerTestSupport.storeServerVintage(StubServer.shared(), word + " Due", "Casa", "Toscana", "it", 1, "2018");
        SearchWineActivity activity = Robolectric.buildActivity(SearchWineActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        SearchAllFragment page = (SearchAllFragment) activity.fragmentAdapter.getItem(0);
        // With a page size of 1 each of the two matching vintages comes on its own page, so seeing
        // both proves a further page was loaded.
        page.pagingHelper.setPageSize(1);
        activity.queryListener.onQueryTextChange(word);
        // Polls at most 300 rounds until the adapter holds two items; each round advances the
        // looper by 50 ms and sleeps 20 ms of real time so background work can progress.
        for (int i = 0; i < 300 && (page.resultsAdapter == null || page.resultsAdapter.items.size() < 2); i++) {
            // From the second round on, while results exist and pageOffset is still 0, the test
            // asks for the next page itself. It keeps asking each round until pageOffset moves.
            if (i > 0 && page.resultsAdapter != null && page.pageOffset == 0) {
                page.loadNextPage(1);
            }
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Wine ids go into a set, so the same wine shown twice counts once and fails the check for
        // two.
        java.util.Set<Long> wines = new java.util.HashSet<>();
        for (Object item : page.resultsAdapter.items) {
            wines.add(((suggestions.SuggestionItem) item).suggestion.wine.id);
        }
        assertEquals(2, wines.size());
    }

    @Test
    public void openedFromTheExploreTabATypedWineNameShowsTheWine() throws Exception {
        WorkerTestSupport.signIn();
        WorkerTestSupport.startFacebookSdk();
        String name = "Walker" + System.nanoTime() + " Merlot";
        com.soltator.databasemanager.vivinomodels.Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), name, "Walker", "Napa", "us", 1, "2019");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reaching search through MainActivity's explore tab and its search control means the
        // SearchWineActivity below starts with the Intent that path builds.
        main.findViewById(R.id.tab_explore).performClick();
        main.getSupportFragmentManager().findFragmentById(R.id.main_content).requireView().findViewById(R.id.explorer_search).performClick();
        Intent search = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        SearchWineActivity activity = Robolectric.buildActivity(SearchWineActivity.class, search).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);

        activity.searchView.s.setText(name);
        SearchAllFragment page = (SearchAllFragment) activity.fragmentAdapter.getItem(0);
        WorkerTestSupport.await(() -> page.resultsAdapter != null && page.resultsAdapter.getItemCount() > 0);
        assertEquals(name, ((suggestions.SuggestionItem) page.resultsAdapter.items.get(0)).suggestion.wine.getName());

        // Tapping it opens its wine page.
        page.resultsList.measure(0, 0);
        page.resultsList.layout(0, 0, 1000, 1000);
        page.resultsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Casting the long extra to Long makes both sides Long, so assertEquals compares them as
        // objects.
        assertEquals(vintage.getId(), (Long) opened.getLongExtra("VINTAGE_ID", 0));
    }

    @Test
    public void theSwitcherSavesThePresentationAndHandsItToTheResults() throws Exception {
        WorkerTestSupport.startFacebookSdk();
        String word = "shown" + System.nanoTime();
        WorkerTestSupport.storeServerVintage(StubServer.shared(), word + " Nero", "Casa", "Sicilia", "it", 1, "2016");
        SearchWineActivity activity = Robolectric.buildActivity(SearchWineActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.queryListener.onQueryTextChange(word);
        SearchAllFragment page = (SearchAllFragment) activity.fragmentAdapter.getItem(0);
        WorkerTestSupport.await(() -> page.resultsAdapter != null && page.resultsAdapter.getItemCount() > 0);

        // Clicking the full switcher must store "FULL" under presentation_type; idling the looper
        // afterwards runs any posted work before both the preference and the adapter are checked.
        activity.findViewById(R.id.searchPresentationSwitcherFull).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("FULL", activity.preferences.getString("presentation_type", null));
        // The results adapter's switchedPresentation must be the ScheduledTaskItem.FULL value
        // matching the stored string.
        assertEquals(adapter.ScheduledTaskManager.ScheduledTaskItem.FULL, page.resultsAdapter.switchedPresentation);
    }

    @Test
    public void backOnTheWinesPageTheFilterGuideShowsAndATouchClosesItForGood() throws Exception {
        WorkerTestSupport.startFacebookSdk();
        SearchWineActivity activity = Robolectric.buildActivity(SearchWineActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Going to page 1 and back to page 0 is the return to the wines page that shows the guide;
        // the 600 ms idle covers any delay before it appears.
        activity.viewPager.setCurrentItem(1);
        activity.viewPager.setCurrentItem(0);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.guidePopup.isShowing());

        android.view.View popup = activity.guidePopup.getContentView().getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) on the popup's root view is enough to dismiss it.
        popup.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(activity.guidePopup.isShowing());
        assertTrue(activity.preferences.getBoolean("filter_guide_dismissed", false));
        // No switcher was touched in this test, yet presentation_type must read "BASIC"
        // afterwards.
        assertEquals("BASIC", activity.preferences.getString("presentation_type", null));
    }

    @Test
    public void offlineOrWithTheServerUnreachableTheWinesPageShowsWhy() throws Exception {
        WorkerTestSupport.startFacebookSdk();
        SearchWineActivity activity = Robolectric.buildActivity(SearchWineActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        SearchAllFragment page = (SearchAllFragment) activity.fragmentAdapter.getItem(0);
        android.net.ConnectivityManager connectivity = activity.getSystemService(android.net.ConnectivityManager.class);
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.queryListener.onQueryTextChange("rioja");
        WorkerTestSupport.await(() -> page.offlineScreen.getVisibility() == android.view.View.VISIBLE);
        assertEquals(activity.getString(R.string.no_internet_connection), page.errorTitle.getText().toString());

        // Online, but nothing answers at the server's address: the connection error.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Binding a ServerSocket to port 0 gets a free port from the system. Closing it at the end
        // of the try leaves a port where nothing listens, so connections there are refused.
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The base URL is read from a system property. The current value is saved and put back in
        // finally, so later tests reach the server again even if the wait fails.
        String serverUrl = System.getProperty(api.CountryCodeHelper.BASE_URL_PROPERTY);
        System.setProperty(api.CountryCodeHelper.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        try {
            activity.queryListener.onQueryTextChange("rioja reserva");
            // offlineScreen is already visible from the offline step, so the wait is on the title
            // changing to the connectivity title instead.
            WorkerTestSupport.await(() -> activity.getString(R.string.networkconnectivity_title).equals(page.errorTitle.getText().toString()));
        } finally {
            System.setProperty(api.CountryCodeHelper.BASE_URL_PROPERTY, serverUrl);
        }
        assertEquals(android.view.View.VISIBLE, page.offlineScreen.getVisibility());
        assertEquals(activity.getString(R.string.networkconnectivity_title), page.errorTitle.getText().toString());
    }
}
