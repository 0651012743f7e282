package app.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import app.dalrorel.AdapterHost;

import com.soltator.activities.TranslationActivity;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** A review row on the wine page: checking its like box likes the review on the server and counts it. */
@RunWith(RobolectricTestRunner.class)
public class CurrentUserReviewAdapterTest {

    @Test
    public void likingAndUnlikingAReviewSendsItAndShowsTheNewCount() throws Exception {
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        StubServer server = StubServer.shared();
        Vintage vintage = WorkerTestSupport.storeServerVintage(server, "Hill Red", "Hill Estate", "Hill", "fr", 1, "2016");
        long reviewId = server.addReview(user.getId(), vintage.id, 4f, "Lovely");
        ActivityStatistics statistics = new ActivityStatistics();
        statistics.likes_count = 0;
        statistics.comments_count = 0;
        DatabaseHelper.getActivityStatisticsDao().insert(statistics);
        Activity activity = new Activity();
        activity.id = reviewId;
        activity.activity_statistics_id = statistics.id;
        DatabaseHelper.getActivityDao().insert(activity);
        Review review = new Review();
        review.id = reviewId;
        review.activityId = reviewId;
        review.userId = (long) user.getId();
        review.rating = 4f;
        review.note = "Lovely";
        DatabaseHelper.getReviewDao().insert(review);

        TranslationActivity page = Robolectric.buildActivity(TranslationActivity.class).setup().get();
        AdapterHost host = new AdapterHost();
        CurrentUserReviewAdapter reviews = new CurrentUserReviewAdapter(page, host);
        host.addSection(reviews);
        reviews.reviews.add(review);
        CurrentUserReviewAdapter.ReviewViewHolder holder = (CurrentUserReviewAdapter.ReviewViewHolder)
                host.onCreateViewHolder(new FrameLayout(page), host.getItemViewType(0));
        host.onBindViewHolder(holder, 0);

        holder.likes.setChecked(true);
        WorkerTestSupport.runQueuedWork();

        assertTrue(server.likes(user.getId(), reviewId));
        assertEquals("1", holder.likes.getText().toString());

        // Unchecking takes the like off the server and the count.
        holder.likes.setChecked(false);
        WorkerTestSupport.runQueuedWork();
        assertFalse(server.likes(user.getId(), reviewId));
        assertEquals("0", holder.likes.getText().toString());
    }
}
