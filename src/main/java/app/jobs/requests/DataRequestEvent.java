package app.jobs.requests;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;

import app.events.DalroRelUpdatedEvent;
import club.dorreria.PreferenceLoadViewModel;

/**
 * Fetches a user's wine preferences (styles, rated regions and grapes, preference profile) into
 * the local store, then tells the profile to reload its taste section. Needs the network.
 */
public final class DataRequestEvent extends Job {
    public final long userId;

    public DataRequestEvent(long userId) {
        super(new Params(1).requireNetwork());
        this.userId = userId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        PreferenceLoadViewModel.refreshUserPreferences(userId);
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
