package tasks;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.soltator.restmanager.vivinomodels.UserBackend;

import api.CountryCodeHelper;
import retrofit2.Response;

/**
 * Queued when the feed is refreshed, so the signed-in user's profile is read again from the
 * backend and kept as the current user. Needs the network; one such job at a time.
 */
public class ProfileModifiedEvent extends Job {

    public ProfileModifiedEvent() {
        super(new Params(1).requireNetwork().singleInstanceBy("profile_modified"));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Response<UserBackend> response = CountryCodeHelper.getRestInterface().getUser(null).execute();
        if (response.isSuccessful() && response.body() != null) {
            CountryCodeHelper.setCurrentUser(response.body());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
