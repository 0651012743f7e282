package com.soltator.jobqueue;

import jobqueue.JobQueueManager;

import jobscheduler.BaseGcmJobService;

/**
 * Hands the base service whatever was assigned to jobManager; this is null until a caller sets it.
 */
public class MainGcmJobService extends BaseGcmJobService {
    public JobQueueManager jobManager;

    @Override
    public final JobQueueManager getJobManager() {
        return jobManager;
    }
}
