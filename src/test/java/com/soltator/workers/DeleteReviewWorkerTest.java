/*
 * Checks DeleteReviewWorker.delete in two steps. The call itself removes the local review and
 * clears the user vintage's link at once. The server's review is only gone after the queued work
 * has run.
 */
package com.soltator.workers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Deleting a review: at once here, then on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteReviewWorkerTest {
    private StubServer server;
    private long userId;
    private long vintageId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        userId = WorkerTestSupport.signIn().getId();
        // A wine in a region with one vintage gives the server review a vintage to belong to.
        vintageId = server.addVintage(server.addWine("Clos Note", "Domaine Note", server.addRegion("Alsace"), "fr", 1), "2019");
    }

    @Test
    public void aDeletedReviewLeavesTheLocalListAtOnceAndTheServerWhenTheWorkRuns() {
        // The review exists on the server first, so its removal after the run can be seen.
        long serverReviewId = server.addReview(userId, vintageId, 3.5f, "Thin");
        Review review = new Review();
        review.id = serverReviewId;
        review.rating = 3.5f;
        review.note = "Thin";
        DatabaseHelper.getReviewDao().insert(review);
        UserVintage userVintage = new UserVintage();
        userVintage.vintage_id = vintageId;
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        userVintage.setLocal_review(review);
        userVintage.update();

        // The local checks come before any work runs, so this call must change the database by
        // itself.
        DeleteReviewWorker.delete(review);

        assertNull(DatabaseHelper.getReviewDao().load(review.local_id));
        // Clearing the session drops cached entities, so the reload reads the user vintage's
        // stored link and not the object still held above.
        DatabaseHelper.getDaoSession().clear();
        assertNull(DatabaseHelper.getUserVintageDao().load(userVintage.local_id).getLocal_review());

        // The server review is only checked after the drain, since the call above only queues that
        // part.
        WorkerTestSupport.runQueuedWork();
        assertFalse(server.hasReview(serverReviewId));
    }
}
