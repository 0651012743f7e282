/*
 * Checks that a review stored locally ends up marked as posted to Twitter on the StubServer. The
 * review is queued only by its local id through ConnectedWorker under the "queue_review" tag.
 * setUp signs a user in, creates a vintage on the server and connects the user's Twitter account,
 * which must be in place before anything is posted.
 */
package com.soltator.workers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.jsonModels.SocialNetwork;

import api.CountryCodeHelper;
import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * A saved review posted on the user's Twitter account, queued as the share screen queues it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostReviewOnTwitterWorkerTest {
    private StubServer server;
    private long userId;
    private long vintageId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        userId = WorkerTestSupport.signIn().getId();
        vintageId = server.addVintage(server.addWine("Tweet Rosé", "Domaine Bird", server.addRegion("Provence"), "fr", 1), "2022");
        // Setup stops here unless the connection succeeds; the social id embeds the user id, so
        // each signed-in user gets a distinct one.
        assertTrue(CountryCodeHelper.getRestInterface()
                .connectToSocialNetwork(SocialNetwork.twitter, "tw-" + userId, "token").execute().isSuccessful());
    }

    @Test
    public void aSavedReviewIsPostedOnTheUsersTwitter() {
        long serverReviewId = server.addReview(userId, vintageId, 4.2f, "Crisp");
        Review saved = new Review();
        saved.id = serverReviewId;
        saved.rating = 4.2f;
        saved.note = "Crisp";
        // Inserting assigns the local id that is read below, while the id set above links the row
        // to the review already created on the server.
        DatabaseHelper.getReviewDao().insert(saved);
        // Shows the review was not on Twitter before the worker ran, so the final assertion can
        // only pass through the worker.
        assertFalse(server.isReviewOnTwitter(serverReviewId));

        // The worker receives only the local id under "local_review_id" and has to load the rating
        // and note from the database itself.
        Data data = new Data.Builder().putLong("local_review_id", saved.getLocal_id()).build();
        ConnectedWorker.enqueue(data, PostReviewOnTwitterWorker.class, "queue_review");
        WorkerTestSupport.runQueuedWork();

        assertTrue(server.isReviewOnTwitter(serverReviewId));
    }
}
