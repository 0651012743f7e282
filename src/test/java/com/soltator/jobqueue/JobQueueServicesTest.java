/*
 * Builds a test-mode JobManager and checks that both job services start with no manager. It then
 * assigns the same manager to each service and checks that getJobManager returns that very
 * instance.
 */
package com.soltator.jobqueue;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The legacy job-queue services hand the scheduler base services the job manager they are given.
 */
@RunWith(RobolectricTestRunner.class)
public class JobQueueServicesTest {

    @Test
    public void bothServicesHandOnTheJobManagerAssignedToThem() {
        JobManager manager = new JobManager(new Configuration.Builder(RuntimeEnvironment.getApplication())
                .inTestMode().build());
        // The finally block stops the manager even when an assertion fails.
        try {
            MainJobService framework = new MainJobService();
            MainGcmJobService gcm = new MainGcmJobService();
            assertNull(framework.getJobManager());
            assertNull(gcm.getJobManager());

            framework.jobManager = manager;
            gcm.jobManager = manager;
            assertSame(manager, framework.getJobManager());
            assertSame(manager, gcm.getJobManager());
        } finally {
            manager.stop();
        }
    }
}
