/*
 * Robolectric tests that store a region and the user's ratings in the local database, adding the
 * region to the stub server where the screen fetches it, then build RegionDetailActivity with the
 * region id in the "object_id" extra and check its views and the intents it starts. Each test
 * calls WorkerTestSupport.setUp and then signIn before storing anything, because rating and
 * preference rows are keyed by the signed-in user's id. Text that arrives asynchronously is
 * awaited by a bounded loop that sleeps and idles the main looper.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.workers.WorkerTestSupport;
import com.squareup.picasso.Picasso;

import app.market.UserVintageAdapter;
import database.DatabaseHelper;
import op.DatabaseQueries;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * A region of the taste profile: its name, the user's rank for it among their rated regions, and
 * (the server giving no parent regions) the country it lies in; the user's latest three ratings of
 * its wines, newest first, with "see all" for more; its preference button likes it or not; its
 * search explores the region's wines and "read more" opens the region's page.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionDetailActivityTest {

    /**
     * Stores one UserRatedRegion row under the signed-in user, so it must run after signIn; the
     * screen's rank text depends on how these averages compare across the user's rows.
     */
    private static void rated(long regionId, float average) {
        UserRatedRegion rated = new UserRatedRegion();
        rated.regionId = regionId;
        rated.userId = CoreApplication.getUserId();
        rated.ratingsAverage = average;
        DatabaseHelper.getUserRatedRegionDao().insert(rated);
    }

    @Test
    public void showsTheRegionsRankAndCountry() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        // Registered on the stub server as well as stored locally, so the screen's request for the
        // region gets an answer; the returned id is reused for the local row.
        long id = StubServer.shared().addRegion("Bordeaux");
        Region bordeaux = new Region();
        bordeaux.setId(id);
        bordeaux.setName("Bordeaux");
        bordeaux.setCountry("fr");
        DatabaseHelper.getRegionDao().insert(bordeaux);
        // A second region, with any id other than Bordeaux's, is rated 4.5 and outranks Bordeaux's
        // 3.9, so Bordeaux is second of two and the text reads #2.
        rated(id + 1000, 4.5f);
        rated(id, 3.9f);

        Intent intent = new Intent().putExtra("object_id", id);
        RegionDetailActivity activity = Robolectric.buildActivity(RegionDetailActivity.class, intent).setup().get();
        assertEquals("Bordeaux", activity.titleView.getText().toString());
        assertEquals("This is your #2 top-rated region", ((TextView) activity.findViewById(R.id.x_rated)).getText().toString());

        TextView description = activity.findViewById(R.id.explore_description);
        // Polls at most 100 times, 20 ms apart (about two seconds), running queued main-thread
        // tasks each round, until the description is filled; on timeout the assertion below fails
        // on empty text.
        for (int i = 0; i < 100 && description.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The stored country code "fr" appears as the country's name.
        assertEquals("A region in France", description.getText().toString());
    }

    @Test
    public void showsTheLatestThreeRatingsFromTheRegionAndSeeAll() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        Region chianti = new Region();
        chianti.setId(31L);
        chianti.setName("Chianti");
        DatabaseHelper.getRegionDao().insert(chianti);
        rated(31L, 3.5f);
        // Builds four chains of wine 311..314, vintage 3101..3104 and one review-backed rating
        // each, all in region 31.
        for (long i = 1; i <= 4; i++) {
            Wine wine = new Wine();
            wine.id = 310 + i;
            wine.region_id = 31L;
            DatabaseHelper.getWineDao().insert(wine);
            Vintage vintage = new Vintage();
            vintage.id = 3100 + i;
            vintage.wine_id = wine.id;
            DatabaseHelper.getVintageDao().insert(vintage);
            Review review = new Review();
            // Review times are 1, 2, 3 and 4 seconds after the epoch, so vintage 3104 has the
            // newest rating and 3101 the oldest.
            review.created_at = new Date(i * 1000);
            UserVintage rating = new UserVintage();
            rating.user_id = CoreApplication.getUserId();
            rating.vintage_id = vintage.id;
            // insert returns the review's row id, which links the rating to its review and so to
            // its date.
            rating.review_id = DatabaseHelper.getReviewDao().insert(review);
            DatabaseHelper.getUserVintageDao().insert(rating);
        }

        // Installs a Picasso singleton before the screen binds its rating rows; setting it again
        // in the same JVM throws IllegalStateException, which the catch ignores.
        try {
            // What Picasso's own start-up provider does on a device.
            Picasso.setSingletonInstance(new Picasso.Builder(WorkerTestSupport.context()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
        Intent intent = new Intent().putExtra("object_id", 31L);
        RegionDetailActivity activity = Robolectric.buildActivity(RegionDetailActivity.class, intent).setup().get();
        RecyclerView ratings = activity.findViewById(R.id.ratings_recycler_view);
        List<UserVintage> shown = ((UserVintageAdapter) ratings.getAdapter()).vintages;
        // Newest first and capped at three: 3104, 3103, 3102; the oldest, 3101, is left out of the
        // list but counted in the see-all label.
        assertEquals(Arrays.asList(3104L, 3103L, 3102L), shown.stream().map(r -> r.vintage_id).collect(Collectors.toList()));
        assertEquals("See all 4 ratings", ((TextView) activity.findViewById(R.id.see_all_ratings)).getText().toString());
    }

    @Test
    public void thePreferenceButtonTurnsTheRegionLikedThenNotForYouAndKeepsIt() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        Region rioja = new Region();
        rioja.setId(47L);
        rioja.setName("Rioja");
        DatabaseHelper.getRegionDao().insert(rioja);

        Intent intent = new Intent().putExtra("object_id", 47L);
        RegionDetailActivity activity = Robolectric.buildActivity(RegionDetailActivity.class, intent).setup().get();
        TextView button = activity.findViewById(R.id.preference);
        // Before any click the button shows the unset label, since no preference is stored for
        // region 47.
        assertEquals(activity.getString(R.string.upp_set_preference), button.getText().toString());

        button.performClick();
        assertEquals(activity.getString(R.string.you_like_this), button.getText().toString());
        button.performClick();
        assertEquals(activity.getString(R.string.not_for_you), button.getText().toString());

        // After two clicks only one REGION preference row exists and it holds the last choice, so
        // the second click replaces the first instead of adding a row.
        List<UserWinePreference> stored = DatabaseQueries.getUserWinePreferences(ObjectTypeId.REGION, CoreApplication.getUserId());
        assertEquals(1, stored.size());
        assertEquals(WinePreferenceGroup.UNINTERESTED, stored.get(0).getWinePreferenceGroup());
        // Opened again, the sheet shows the stored preference.
        RegionDetailActivity again = Robolectric.buildActivity(RegionDetailActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.not_for_you), ((TextView) again.findViewById(R.id.preference)).getText().toString());
    }

    @Test
    public void searchExploresTheRegionsWinesAndReadMoreOpensItsPage() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        Region douro = new Region();
        douro.setId(53L);
        douro.setName("Douro");
        DatabaseHelper.getRegionDao().insert(douro);

        RegionDetailActivity activity = Robolectric.buildActivity(RegionDetailActivity.class,
                new Intent().putExtra("object_id", 53L)).setup().get();
        activity.findViewById(R.id.search).performClick();
        // getNextStartedActivity removes the intent it returns, so the read-more check later gets
        // the page intent and not this one.
        Intent explore = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), explore.getComponent().getClassName());
        // The explore search decoded from the intent filters on this region only.
        assertEquals(Arrays.asList(53L), ExploreResultsActivity.searchFrom(explore).region_ids);

        activity.findViewById(R.id.read_more).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegionPageDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(53L, page.getLongExtra("object_id", 0));
        // The default false makes a missing flag fail, so the page must be opened expanded.
        assertTrue(page.getBooleanExtra("IS_DESCRIPTION_EXPANDED", false));
    }
}
