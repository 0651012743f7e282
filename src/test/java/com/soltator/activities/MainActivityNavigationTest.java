/*
 * Clicks through MainActivity's tabs and the profile header under Robolectric, checking that each
 * click either swaps the main content fragment or starts the expected activity, read from the
 * shadow's next started intent. setUp clears the local database and signs a user in; tests then
 * store local rows, a wishlisted vintage or a country with regions, before building the activity
 * so the screens read them. The profile helpers wait on the fragment's loaded fields, then create
 * and bind header rows through the adapter, because nothing is laid out. The wine club test
 * changes the default locale and the tweak overrides and restores both in a finally block.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.interfaces.ShotMode;
import app.friends.ProfileFragment2;
import app.support.AppConfig;
import app.support.TweaksOverrideStore;

import com.soltator.CoreApplication;
import com.soltator.camera.CameraActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.marketsection.MarketFragment;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.wineexplorer.WineExplorerFragment;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * From the main screen by its own tabs: explore and its wine search and categories, the market,
 * and on the profile the user's wines and taste profile, and the wine club to join; a launch in a
 * scan mode opens the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNavigationTest {
    /**
     * The user signed in by setUp, under whose id the local vintages are stored.
     */
    private UserBackend user;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        // Clearing the database keeps rows stored by one test out of the next.
        DatabaseHelper.clearAll();
        user = WorkerTestSupport.signIn();
    }

    private Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * Takes the next recorded start, so each call consumes one click's intent; checking right
     * after each click pairs them up.
     */
    private String nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The profile tab, once the user and their wishlist count are loaded and the condition holds. */
    private static ProfileFragment2 openProfile(MainActivity activity, BooleanSupplier loaded) throws Exception {
        activity.findViewById(R.id.tab_profile).performClick();
        ProfileFragment2 profile = (ProfileFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Waits while the user or the wishlist count is still null or the caller's condition is
        // false, stepping the looper 20 ms per try at most 250 times; the fragment is returned
        // even if the wait ran out.
        for (int i = 0; i < 250 && (profile.user == null || profile.wishlistCount == null || !loaded.getAsBoolean()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return profile;
    }

    /** The profile's header row, made and bound by its own adapter (the test lays nothing out). */
    private static View header(ProfileFragment2 profile) {
        RecyclerView.Adapter adapter = profile.recyclerView.getAdapter();
        // The view type for position 0 comes from the adapter, so the holder gets the header's
        // layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(profile.recyclerView, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void theTabsReachSearchMarketMyWinesAndTheTasteProfile() throws Exception {
        // A wishlisted vintage of the signed-in user, stored before the activity is built so the
        // profile finds it.
        UserVintage wishlisted = new UserVintage();
        wishlisted.setUser_id((long) user.getId());
        wishlisted.setWishlisted_at(new Date());
        DatabaseHelper.getUserVintageDao().insert(wishlisted);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.tab_explore).performClick();
        // The search entry starts SearchWineActivity instead of swapping the fragment.
        shown(activity).requireView().findViewById(R.id.explorer_search).performClick();
        assertEquals(SearchWineActivity.class.getName(), nextStarted(activity));

        activity.findViewById(R.id.tab_market).performClick();
        assertTrue(shown(activity) instanceof MarketFragment);

        // The extra condition is always true, so only the user and the wishlist count are waited
        // for.
        ProfileFragment2 profile = openProfile(activity, () -> true);
        // One header is bound once and reused for every click below, each click's intent being
        // read right after it.
        View header = header(profile);
        header.findViewById(R.id.my_wines_container).performClick();
        assertEquals(MyWinesActivity.class.getName(), nextStarted(activity));
        header.findViewById(R.id.profile_image).performClick();
        assertEquals(UserPreferenceActivity.class.getName(), nextStarted(activity));
        // Only activities the manifest declares start, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // From here, a click on an activity the manifest does not declare fails to start it
        // instead of being recorded.
        header.findViewById(R.id.orders_container).performClick();
        assertEquals(OrderHistoryActivity.class.getName(), nextStarted(activity));
        header.findViewById(R.id.ratings_container).performClick();
        assertEquals(RatingListActivity.class.getName(), nextStarted(activity));
        header.findViewById(R.id.wishlist_container).performClick();
        assertEquals(MyWishlistActivity.class.getName(), nextStarted(activity));
        header.findViewById(R.id.cellar_container).performClick();
        assertEquals(CellarListActivity.class.getName(), nextStarted(activity));
        header.findViewById(R.id.stories_container).performClick();
        assertEquals(StoriesActivity.class.getName(), nextStarted(activity));
        // Not signed up through the app's own sign-in yet: the register prompt opens the sign-up.
        assertEquals(View.VISIBLE, header.findViewById(R.id.unregistered_user_view).getVisibility());
        header.findViewById(R.id.unregistered_user_view).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(activity));
        // The expanded details: the user's own following and followers lists.
        RecyclerView.Adapter details = ((RecyclerView) header.findViewById(R.id.recycler_view_extended_info)).getAdapter();
        // The details row is created with the profile's recycler view as parent and with the
        // details adapter's own view type for position 0, then bound to that position.
        RecyclerView.ViewHolder stats = details.createViewHolder(profile.recyclerView, details.getItemViewType(0));
        details.bindViewHolder(stats, 0);
        stats.itemView.findViewById(R.id.following).performClick();
        assertEquals(FollowingsActivity.class.getName(), nextStarted(activity));
        stats.itemView.findViewById(R.id.followers).performClick();
        assertEquals(FollowersActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void theExploreTabOffersTheStoredRegionsAndTheirCountriesAsSearches() {
        // One country and two regions of it are stored before the activity is built, so the
        // explore filters are made from them.
        Country italy = new Country();
        italy.setCode("it");
        italy.setName("Italy");
        DatabaseHelper.getCountryDao().insert(italy);
        for (String name : new String[]{"Tuscany", "Piedmont"}) {
            Region region = new Region();
            // Ids come from the name lengths: Tuscany has 7 letters, giving 107, and Piedmont has
            // 8, giving 108.
            region.setId(name.length() + 100L);
            region.setName(name);
            region.setCountry("it");
            DatabaseHelper.getRegionDao().insert(region);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.tab_explore).performClick();
        RecyclerView filters = shown(activity).requireView().findViewById(R.id.explore_filters);
        // Measuring at exactly 2000 px wide and at most 200 px tall, then laying out, creates the
        // row holders; without this layout findViewHolderForAdapterPosition returns null.
        filters.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        filters.layout(0, 0, 2000, 200);
        // Three filters: the country first, then the regions, with Piedmont at 1 although it was
        // stored second, and Tuscany at 2.
        assertEquals(3, filters.getAdapter().getItemCount());
        assertEquals("Italy", ((TextView) filters.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Piedmont", ((TextView) filters.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        // Tuscany's filter starts the results screen with a one-item regions list holding its id,
        // 107.
        filters.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent tuscany = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), tuscany.getComponent().getClassName());
        assertEquals(Collections.singletonList(107L), tuscany.getSerializableExtra("regions"));
        filters.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The country filter passes the country's code, not its name.
        assertEquals(Collections.singletonList("it"), shadowOf(activity).getNextStartedActivity().getSerializableExtra("countries"));
    }

    @Test
    public void theProfilesWineClubPillOpensTheClubOfTheUsersCountryToJoin() throws Exception {
        // The device locale is kept so the finally block can put it back.
        Locale device = Locale.getDefault();
        // A country no other test opens a club in, with the club's entry points on.
        Locale.setDefault(new Locale("en", "PT"));
        // The club is added for the locale's country, and its returned id is what the join intent
        // must carry.
        long club = StubServer.shared().addWineClub("pt", "EUR", 10, "0", new int[] {6}, new String[] {"90"});
        // AppConfig.instance is cleared here and again in the finally block, so no config read
        // before the override changes is kept across them.
        AppConfig.instance = null;
        TweaksOverrideStore store = new TweaksOverrideStore(CoreApplication.getInstance().getPreferences());
        Map<String, String> overrides = store.getTweaksOverride();
        // Turns the club's entry points on for this test only; the finally block takes the key out
        // again.
        overrides.put("wine_club_entry_points", "1");
        store.saveTweaksOverride(overrides);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Also waits for the fragment's wineClub, read through shown() on each try, so the
            // pill has a club to open.
            ProfileFragment2 profile = openProfile(activity, () -> ((ProfileFragment2) shown(activity)).wineClub != null);

            header(profile).findViewById(R.id.wine_club_container).performClick();

            Intent join = shadowOf(activity).getNextStartedActivity();
            assertEquals(WineClubMainActivity.class.getName(), join.getComponent().getClassName());
            // The intent carries the id of the club added above.
            assertEquals(club, join.getLongExtra("wine_club_id", 0L));
        } finally {
            Locale.setDefault(device);
            // The next test reads its own app's settings, without these overrides.
            overrides.remove("wine_club_entry_points");
            store.saveTweaksOverride(overrides);
            AppConfig.instance = null;
        }
    }

    @Test
    public void aLaunchInAScanModeOpensTheCameraInIt() {
        // The scan_mode extra holds a ShotMode constant's name; the launch alone starts the
        // camera, with no click.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("scan_mode", "WINE_LIST");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera receives the same mode as a ShotMode value.
        assertEquals(ShotMode.WINE_LIST, camera.getSerializableExtra(CameraActivity.EXTRA_SHOT_MODE));
    }
}
