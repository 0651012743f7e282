/*
 * Exercises ReviewViewModel under Robolectric: how it fills its LiveData from the SavedStateHandle
 * keys LOCAL_USER_VINTAGE_ID, rating and forced_new_rating, how DecimalReviewActivity passes its
 * intent extras to it, and how share-target flags change. Each test starts from an emptied local
 * database. The loaded helper blocks until the loading flag turns false, which the tests treat as
 * the end of the model's asynchronous load.
 */
package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.SavedStateHandle;

import app.dalrorel.PriceHeaderAdapter;

import com.soltator.activities.DecimalReviewActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The review screen's state: what it loads for a user vintage (also when the screen is opened
 * for one), and the share targets.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewViewModelTest {

    @Before
    public void setUp() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
    }

    private static ReviewViewModel loaded(Map<String, Object> state) throws InterruptedException {
        ReviewViewModel viewModel = new ReviewViewModel(new SavedStateHandle(state));
        // The poll ends only when loading holds exactly FALSE, so a null value before the model
        // has set the flag does not count as done.
        WorkerTestSupport.await(() -> Boolean.FALSE.equals(viewModel.loading.getValue()));
        assertEquals(Boolean.FALSE, viewModel.loading.getValue());
        return viewModel;
    }

    @Test
    public void theStoredReviewOfTheUserVintageIsLoaded() throws Exception {
        Vintage vintage = new Vintage();
        vintage.id = 77L;
        DatabaseHelper.getVintageDao().insert(vintage);
        Review review = new Review();
        review.setNote("Cherry and leather");
        review.rating = 4.5f;
        DatabaseHelper.getReviewDao().insert(review);
        UserVintage userVintage = new UserVintage();
        userVintage.setVintage_id(77L);
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        // The review is linked after the insert and saved with update, so the stored row the model
        // later loads by local id carries the review.
        userVintage.setLocal_review(review);
        userVintage.update();

        Map<String, Object> state = new HashMap<>();
        // Only the local id is passed, so the model itself must reach vintage 77 and the review's
        // rating and note from that row.
        state.put("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        ReviewViewModel viewModel = loaded(state);

        assertEquals(userVintage.getLocal_id(), viewModel.userVintage.getValue().getLocal_id());
        assertEquals(Long.valueOf(77L), viewModel.vintage.getValue().getId());
        assertEquals(4.5f, viewModel.rating.getValue(), 0.001f);
        assertEquals("Cherry and leather", viewModel.note.getValue());
        assertFalse(viewModel.loading.getValue());

        // A forced new rating keeps the rating given and leaves the note empty.
        state.put("rating", 3.0f);
        // The same map is reused, so LOCAL_USER_VINTAGE_ID is still set and only the two added
        // keys change what this second model shows.
        state.put("forced_new_rating", true);
        ReviewViewModel fresh = loaded(state);
        assertEquals(3.0f, fresh.rating.getValue(), 0.001f);
        assertEquals("", fresh.note.getValue());
    }

    @Test
    public void theReviewScreenLoadsTheUserVintageItIsOpenedFor() throws Exception {
        UserVintage userVintage = new UserVintage();
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecimalReviewActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id())
                .putExtra("rating", 4.0f);

        // setup drives the activity through its lifecycle. The test then reads the activity's
        // viewModel field and expects the rating extra 4.0 to reach it.
        ReviewViewModel viewModel = Robolectric.buildActivity(DecimalReviewActivity.class, intent)
                .setup().get().viewModel;
        WorkerTestSupport.await(() -> Boolean.FALSE.equals(viewModel.loading.getValue()));

        assertEquals(userVintage.getLocal_id(), viewModel.userVintage.getValue().getLocal_id());
        assertEquals(4.0f, viewModel.rating.getValue(), 0.001f);
    }

    @Test
    public void shareTargetsAreOffUntilSwitchedOn() {
        // A null SavedStateHandle is passed because this test touches only the share-target map.
        ReviewViewModel viewModel = new ReviewViewModel(null);
        Map<PriceHeaderAdapter.ShareTarget, Boolean> before = viewModel.ratingsByType.getValue();

        assertFalse(viewModel.hasRating(PriceHeaderAdapter.ShareTarget.TWITTER));
        viewModel.setRating(PriceHeaderAdapter.ShareTarget.TWITTER, true);
        // Idling the main looper lets any posted LiveData update land before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(viewModel.hasRating(PriceHeaderAdapter.ShareTarget.TWITTER));
        assertFalse(viewModel.hasRating(PriceHeaderAdapter.ShareTarget.FACEBOOK));
        // assertSame shows that setRating leaves the same map instance in ratingsByType, so the
        // flag changes inside that map rather than through a newly posted one.
        assertSame(before, viewModel.ratingsByType.getValue());
    }
}
