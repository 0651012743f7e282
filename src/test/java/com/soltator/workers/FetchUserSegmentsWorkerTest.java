/*
 * Checks FetchUserSegmentsWorker for the signed-in user. The test queues it under the unique name
 * with the user id, drains the queue, and reads the "segments" string set from the app's
 * preferences.
 */
package com.soltator.workers;

import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The marketing segments: queued for the signed-in user as the order confirmation queues them, the
 * server's segments end up in the "segments" preference.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchUserSegmentsWorkerTest {

    @Before
    public void setUp() {
        WorkerTestSupport.setUp();
    }

    @Test
    public void theUsersSegmentsAreStored() throws Exception {
        UserBackend user = WorkerTestSupport.signIn();

        // The user id is passed under "user_id". REPLACE under "queue_user_segments" follows the
        // order confirmation's call.
        ConnectedWorker.enqueueUnique("queue_user_segments", new Data.Builder().putLong("user_id", user.getId()).build(),
                FetchUserSegmentsWorker.class, ExistingWorkPolicy.REPLACE);
        WorkerTestSupport.runQueuedWork();

        Set<String> segments = CoreApplication.getInstance().getPreferences().getStringSet("segments", null);
        // The message prints the stored set (or null) on failure, and "registered" must be among
        // the segments the server returned.
        assertTrue(String.valueOf(segments), segments != null && segments.contains("registered"));
    }
}
