package di;

import com.birbit.android.jobqueue.JobManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Entry point to the app's job queue, for code running outside injected classes. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface JobQueueEntryPoint {

    JobManager getJobQueue();
}
