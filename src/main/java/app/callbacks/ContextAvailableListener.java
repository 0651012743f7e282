/*
 * Forwards the context-available signal to the activity's inject(), so injection runs once the
 * activity has a context; GrapePageDetailInjectedActivity registers it in its constructor.
 */
package app.callbacks;

import android.content.Context;

public final class ContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final GrapePageDetailInjectedActivity activity;

    public ContextAvailableListener(GrapePageDetailInjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
