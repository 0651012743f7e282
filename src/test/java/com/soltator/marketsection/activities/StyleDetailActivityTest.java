/*
 * Tests StyleDetailActivity opened with a style id in "object_id". The first test seeds a style
 * and two UserWineStyle rows, checks the text shown at once, waits for the country rank that comes
 * from the stub server and is stored back, then follows the rank box into WineStyleRankActivity.
 * The second rates a wine through VintageDetailsActivity and DecimalReviewActivity, waiting on
 * each with await, then opens the style and counts its rated wines.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static com.soltator.workers.WorkerTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.activities.WineStyleRankActivity;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.workers.WorkerTestSupport;
import com.squareup.picasso.Picasso;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * A style of the taste profile: its name, description and the user's rank for it among their
 * rated styles (its rankings, not stored yet, are asked of the server, shown and stored); its
 * country rank box opens the style ranking; a wine rated on the rating screen is among the style's
 * rated wines.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleDetailActivityTest {

    /**
     * Stores a rating summary for the signed-in user with a fixed count of 2; the style's rank
     * text depends on how these averages compare.
     */
    private static void rated(long styleId, float average) {
        UserWineStyle rated = new UserWineStyle();
        rated.user_id = CoreApplication.getUserId();
        rated.style_id = styleId;
        rated.ratings_average = average;
        rated.ratings_count = 2;
        DatabaseHelper.getUserWineStyleDao().insert(rated);
    }

    @Test
    public void showsTheStylesRankAndDescription() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        WineStyle style = new WineStyle();
        style.setId(5L);
        style.setName("Bordeaux Red");
        style.setDescription("Firm and dry.");
        DatabaseHelper.getWineStyleDao().insert(style);
        // Style 9 at 4.6 outranks style 5 at 4.1, so style 5 reads #2 of two.
        rated(9L, 4.6f);
        rated(5L, 4.1f);

        Intent intent = new Intent().putExtra("object_id", 5L);
        StyleDetailActivity activity = Robolectric.buildActivity(StyleDetailActivity.class, intent).setup().get();
        assertEquals("Bordeaux Red", activity.titleView.getText().toString());
        assertEquals("This is your #2 top-rated style", ((TextView) activity.findViewById(R.id.x_rated)).getText().toString());
        assertEquals("Firm and dry.", ((TextView) activity.findViewById(R.id.explore_description)).getText().toString());

        TextView countryRank = activity.findViewById(R.id.local_rank);
        // Polls at most about two seconds, idling the main looper, until the country rank from the
        // server is shown.
        for (int i = 0; i < 100 && countryRank.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("#1", countryRank.getText().toString());
        // Exactly one row for style 5 now carries a friends ranking, so the fetched rankings were
        // written back to the stored style row.
        assertEquals(1, DatabaseHelper.getUserWineStyleDao().loadAll().stream().filter(s -> s.style_id == 5L && s.getFriendsRanking() != null).count());

        activity.findViewById(R.id.rank_left_box).performClick();
        Intent rank = shadowOf(activity).getNextStartedActivity();
        WineStyleRankActivity rankPage = Robolectric.buildActivity(WineStyleRankActivity.class, rank).setup().get();
        assertEquals("Bordeaux Red", rankPage.getTitle().toString());
        // The rank page gets the style's name as title and "country" as its source.
        assertEquals("country", rankPage.from);
    }

    @Test
    public void aRatingSavedOnTheRatingScreenIsAmongTheStylesRatedWines() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        WorkerTestSupport.startFacebookSdk();
        StubServer server = StubServer.shared();
        // The wine's last argument, 7, is the id the style page is opened with below, tying the
        // rated wine to that style.
        long wineId = server.addWine("Mesa Red", "Mesa Cellars", server.addRegion("Mesa"), "it", 7L);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("VINTAGE_ID", server.addVintage(wineId, "2003"));
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, open).setup().get();
        // Waits until the page has its log adapter before tapping rate.
        await(() -> page.logAdapter != null);
        page.binding.rateButton.performClick();
        DecimalReviewActivity rating = Robolectric.buildActivity(DecimalReviewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The rating fragment is awaited in android.R.id.content before its rating view is set to
        // 4.
        await(() -> rating.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        ((DecimalRatingFragment) rating.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .binding.ratingView.setRating(4.0f);
        shadowOf(rating).clickMenuItem(R.id.save);
        // The save completes when the rating screen finishes.
        await(rating::isFinishing);

        // Installs a Picasso singleton before the style page binds its rows; an existing one makes
        // setSingletonInstance throw, which is ignored.
        try {
            // What Picasso's own start-up provider does on a device.
            Picasso.setSingletonInstance(new Picasso.Builder(WorkerTestSupport.context()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
        StyleDetailActivity style = Robolectric.buildActivity(StyleDetailActivity.class,
                new Intent().putExtra("object_id", 7L)).setup().get();
        // The single rated wine is the 2003 vintage rated 4.0 above.
        assertEquals(1, style.ratingsRecyclerView.getAdapter().getItemCount());
    }
}
