package app.jobs.requests;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.soltator.CoreApplication;

import org.greenrobot.eventbus.EventBus;

import app.events.DalroRelUpdatedEvent;
import club.dorreria.PreferenceLoadViewModel;

/**
 * Fetches the signed-in user's wine preferences again (one such job at a time), then tells the
 * profile to reload its taste section. Needs the network.
 */
public final class RefreshEvent extends Job {

    public RefreshEvent() {
        super(new Params(1).requireNetwork().singleInstanceBy("refresh_user_preferences"));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        PreferenceLoadViewModel.refreshUserPreferences(CoreApplication.getUserId());
        EventBus.getDefault().post(new DalroRelUpdatedEvent());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
