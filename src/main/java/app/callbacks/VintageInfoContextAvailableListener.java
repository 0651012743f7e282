/*
 * Connects the androidx context-aware callback to the activity's own inject method. It holds the
 * one activity it serves.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the vintage info screen once its context is available.
 */
public final class VintageInfoContextAvailableListener implements OnContextAvailableListener {
    public final VintageInfoInjectedActivity activity;

    public VintageInfoContextAvailableListener(VintageInfoInjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The given context goes unused, and injection runs through the activity each time this
        // fires.
        activity.inject();
    }
}
