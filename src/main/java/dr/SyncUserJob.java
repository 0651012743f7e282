package dr;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.soltator.restmanager.vivinomodels.UserBackend;

import api.CountryCodeHelper;
import retrofit2.Response;

/**
 * Loads the signed-in user from the backend and keeps them as the current user. Needs a network
 * connection; a failed load is tried again by the queue.
 */
public class SyncUserJob extends Job {

    public SyncUserJob() {
        this("sync_user");
    }

    protected SyncUserJob(String singleInstanceTag) {
        super(new Params(1).requireNetwork().singleInstanceBy(singleInstanceTag));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Response<UserBackend> response = CountryCodeHelper.getRestInterface().getUser(null).execute();
        if (response.isSuccessful() && response.body() != null) {
            CountryCodeHelper.setCurrentUser(response.body());
        } else {
            throw new IllegalStateException("User load failed with status " + response.code());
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
