/*
 * Checks that RatingListActivity lists only the signed-in user's reviews, newest first, and that
 * tapping a row starts CommentFeedActivity with that review's ids. Before each test, setUp resets
 * the database and signs a user in. store writes a vintage and a review straight into the DAOs.
 * The test then builds the activity through Robolectric and creates and binds rows through the
 * adapter by hand to read what they show.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

/** The profile's ratings shortcut: the user's own reviews, the latest first; a row opens the review's comments. */
@RunWith(RobolectricTestRunner.class)
public class RatingListActivityTest {
    private UserBackend user;

    /**
     * Clearing every table before signing in means only the three reviews stored by the test exist
     * when the list is counted.
     */
    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        user = WorkerTestSupport.signIn();
    }

    /**
     * Stores a vintage under vintageId with the given name, then a review pointing at it. The
     * vintage name is what a row shows as the wine name, and activityId is what a tap passes on.
     * The vintage uses insertOrReplace, while the review goes in with a plain insert.
     */
    private void store(long reviewId, long vintageId, String name, long userId, Date createdAt, Long activityId) {
        Vintage vintage = new Vintage();
        vintage.setId(vintageId);
        vintage.setName(name);
        DatabaseHelper.getVintageDao().insertOrReplace(vintage);
        Review review = new Review();
        review.setId(reviewId);
        review.setUserId(userId);
        review.setVintageId(vintageId);
        review.setCreated_at(createdAt);
        review.activityId = activityId;
        DatabaseHelper.getReviewDao().insert(review);
    }

    @Test
    public void listsOnlyTheUsersReviewsLatestFirstAndOpensTheTappedOnesComments() {
        long me = user.getId();
        store(11L, 201L, "Older rating", me, new Date(1000L), 501L);
        store(12L, 202L, "Newer rating", me, new Date(2000L), 502L);
        // This review is the latest of all but belongs to me + 1, so it must be left out. That
        // leaves two rows: review 12 (time 2000) before review 11 (time 1000).
        store(13L, 203L, "Someone else's rating", me + 1, new Date(3000L), 503L);

        RatingListActivity activity = Robolectric.buildActivity(RatingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RatingListActivity.class)).setup().get();

        RecyclerView list = activity.recyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Rows are created and bound through the adapter directly, which reads their content
        // without depending on what the list has laid out.
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        assertEquals("Newer rating", ((TextView) first.itemView.findViewById(R.id.wine_name)).getText().toString());
        RecyclerView.ViewHolder second = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);
        assertEquals("Older rating", ((TextView) second.itemView.findViewById(R.id.wine_name)).getText().toString());

        // The second row holds the older review, so the intent must carry review 11 and activity
        // 501. This shows the click uses the tapped row and not the first one.
        second.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentFeedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(11L, opened.getLongExtra("review_id", 0L));
        assertEquals(501L, opened.getLongExtra("activity_id", 0L));
    }
}
