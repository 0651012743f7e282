package com.soltator.jobqueue;

import android.annotation.SuppressLint;

import jobqueue.JobQueueManager;

import jobscheduler.BaseJobService;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class MainJobService extends BaseJobService {
    public JobQueueManager jobManager;

    /**
     * Returns the public jobManager field as is, which is null until assigned.
     */
    @Override
    public final JobQueueManager getJobManager() {
        return jobManager;
    }
}
