package app.callbacks;

import android.content.Context;

public final class ContextAvailableListener implements d.b_2 {
    public final GrapePageDetailInjectedActivity activity;

    public ContextAvailableListener(GrapePageDetailInjectedActivity activity) {
        this.activity = activity;
    }

    /**
     * Triggers injection once a context exists; the activity guards against repeats.
     */
    @Override
    public final void a(Context context) {
        activity.inject();
    }
}
