/*
 * Hands the framework JobScheduler-based service the JobManager kept in its public field;
 * getJobManager returns null until that field is assigned, and the lint suppression covers the
 * scheduler job id range check.
 */
package com.soltator.jobqueue;

import android.annotation.SuppressLint;

import com.birbit.android.jobqueue.JobManager;

import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class MainJobService extends FrameworkJobSchedulerService {
    public JobManager jobManager;

    @Override
    public final JobManager getJobManager() {
        return jobManager;
    }
}
