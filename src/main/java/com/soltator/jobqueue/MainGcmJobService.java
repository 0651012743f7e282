/*
 * Hands the GCM-based job scheduler service the JobManager held in its public field, which
 * getJobManager returns as null until assigned.
 */
package com.soltator.jobqueue;

import com.birbit.android.jobqueue.JobManager;

import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;

public class MainGcmJobService extends GcmJobSchedulerService {
    public JobManager jobManager;

    @Override
    public final JobManager getJobManager() {
        return jobManager;
    }
}
