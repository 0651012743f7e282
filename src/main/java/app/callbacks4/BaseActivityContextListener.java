package app.callbacks4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects an {@link InjectedBaseActivity} as soon as its context is available, before its
 * onCreate runs.
 */
public final class BaseActivityContextListener implements OnContextAvailableListener {
    public final InjectedBaseActivity activity;

    public BaseActivityContextListener(InjectedBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
