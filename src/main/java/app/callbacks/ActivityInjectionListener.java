/*
 * Connects the activity's context-available callback to dependency injection: once a context
 * exists, it calls inject on the StylePageDetailInjectable it was built with.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectionListener implements OnContextAvailableListener {
    public final StylePageDetailInjectable activity;

    public ActivityInjectionListener(StylePageDetailInjectable activity) {
        this.activity = activity;
    }

    @Override public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
