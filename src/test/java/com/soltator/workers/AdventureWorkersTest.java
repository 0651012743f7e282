/*
 * Checks the rating challenge of an adventure. setUp registers the test on EventBus and stores
 * adventure 7 with a started progress holding one RATE challenge. checkRating queues
 * CheckFlurpWorker for a user vintage. A rated wine posts FlurpsFoundEvent, and the stored
 * adventure is replaced by the server's completed copy. An unrated wine posts FlurpsEmptyEvent and
 * leaves the local row as it was.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.work.ExistingWorkPolicy;

import app.work.WorkRequestBuilder;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DatabaseHelper;

import flurps.FlurpsEmptyEvent;
import flurps.FlurpsFoundEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rating a wine checks the open challenges of the user's adventures (CheckFlurpWorker); a challenge
 * met completes, and the adventure's progress goes to the stand-in server (UpdateUserAdventureWorker),
 * whose copy then replaces the local one.
 */
@RunWith(RobolectricTestRunner.class)
public class AdventureWorkersTest {
    private long userId;
    /**
     * Set by onFound. It stays null when the worker posts no FlurpsFoundEvent, which the unrated
     * case asserts.
     */
    private FlurpsFoundEvent found;
    /**
     * Set by onEmpty when the worker reports that no challenge was met.
     */
    private FlurpsEmptyEvent empty;

    @Subscribe
    public void onFound(FlurpsFoundEvent event) {
        found = event;
    }

    @Subscribe
    public void onEmpty(FlurpsEmptyEvent event) {
        empty = event;
    }

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        userId = WorkerTestSupport.signIn().getId();
        // The test must be registered before any work runs, or events posted during the run would
        // be missed.
        EventBus.getDefault().register(this);
        startAdventureWithRatingChallenge(userId);
    }

    /** The user has started adventure 7, whose one challenge is to rate a wine. */
    public static void startAdventureWithRatingChallenge(long userId) {
        Adventure adventure = new Adventure();
        adventure.id = 7L;
        DatabaseHelper.getDaoSession().getAdventureDao().insert(adventure);
        UserAdventure userAdventure = new UserAdventure();
        userAdventure.userId = userId;
        userAdventure.adventure_id = 7L;
        userAdventure.progress = new Progress();
        userAdventure.progress.status = Progress.ProgressStatus.STARTED;
        Challenge rate = new Challenge();
        rate.id = 1L;
        rate.action = Challenge.Action.RATE;
        userAdventure.progress.challenges.add(rate);
        DatabaseHelper.getUserAdventureDao().insert(userAdventure);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    private void checkRating(UserVintage userVintage) {
        WorkRequestBuilder builder = new WorkRequestBuilder(CheckFlurpWorker.class);
        builder.addInputData(Challenge.Action.RATE);
        builder.addInputData(userVintage);
        // No runQueuedWork follows, so the assertions depend on WorkerTestSupport.enqueue having
        // run the worker and the work it leads to.
        WorkerTestSupport.enqueue(builder, ExistingWorkPolicy.REPLACE);
    }

    private List<UserAdventure> storedAdventures() {
        // Only this user's adventures are returned, so the size checks count this user's rows
        // alone.
        return DatabaseHelper.getUserAdventureDao().queryBuilder()
                .where(UserAdventureDao.Properties.UserId.eq(userId)).list();
    }

    @Test
    public void aRatedWineCompletesTheRatingChallengeAndTheServerKeepsTheProgress() {
        Review review = new Review();
        review.rating = 4f;
        DatabaseHelper.getReviewDao().insert(review);
        UserVintage userVintage = new UserVintage();
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        // The review is linked through setLocal_review and saved with update, so the worker sees a
        // rated wine (rating 4).
        userVintage.setLocal_review(review);
        userVintage.update();

        checkRating(userVintage);

        assertNotNull(found);
        assertEquals(1, found.flurps.size());
        // The second half of the first pair is the met challenge, whose id 1 was set when the
        // adventure was seeded.
        assertEquals(1L, found.flurps.get(0).second.id);
        List<UserAdventure> stored = storedAdventures();
        assertEquals(1, stored.size());
        UserAdventure fromServer = stored.get(0);
        assertTrue("the server's copy (its own id) replaced the local row", fromServer.id >= 1000L);
        assertEquals(Progress.ProgressStatus.COMPLETED, fromServer.progress.status);
        assertTrue(fromServer.progress.challenges.get(0).completed);
    }

    @Test
    public void anUnratedWineMeetsNoChallengeAndNothingIsSent() {
        UserVintage userVintage = new UserVintage();
        DatabaseHelper.getUserVintageDao().insert(userVintage);

        checkRating(userVintage);

        assertNotNull(empty);
        assertNull(found);
        UserAdventure stored = storedAdventures().get(0);
        assertEquals(Progress.ProgressStatus.STARTED, stored.progress.status);
        // An id below 1000 shows the local row was not replaced by the server's copy.
        assertTrue(stored.id < 1000L);
    }
}
