package sync;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.DownloadUserWineDataWorker;

import api.CountryCodeHelper;
import retrofit2.Response;

/**
 * Syncs the signed-in user's data: loads the user again and downloads their wines. A sync runs
 * once until resetState() is called; a queued job finding one done does nothing. Needs a network
 * connection; a failed sync is tried again.
 */
public final class SyncDataJob extends Job {
    private static volatile boolean synced;

    public SyncDataJob() {
        super(new Params(1).requireNetwork().singleInstanceBy("sync_data"));
    }

    /** Forgets that a sync ran, so that the next queued job syncs again. */
    public static void resetState() {
        synced = false;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (synced) {
            return;
        }
        Response<UserBackend> response = CountryCodeHelper.getRestInterface().getUser(null).execute();
        if (response.isSuccessful() && response.body() != null) {
            CountryCodeHelper.setCurrentUser(response.body());
            DownloadUserWineDataWorker.enqueue();
            synced = true;
        } else {
            throw new IllegalStateException("User request failed: " + response.code());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }
}
