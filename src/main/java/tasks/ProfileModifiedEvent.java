package tasks;

import com.birbit.android.jobqueue.RetryConstraint;

import dr.SyncUserJob;

/**
 * Queued when the feed is refreshed, so the signed-in user's profile is read again from the
 * backend and kept as the current user (SyncUserJob's reload). Needs the network; one such job
 * at a time, not retried.
 */
public class ProfileModifiedEvent extends SyncUserJob {

    public ProfileModifiedEvent() {
        super("profile_modified");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
