/*
 * Forwards the context-available callback to the held region page activity's inject(), so
 * injection happens once that activity's context is ready during creation.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextInjectionListener implements OnContextAvailableListener {
    public final RegionPageDetailBaseActivity activity;

    public ContextInjectionListener(RegionPageDetailBaseActivity regionPageDetailBaseActivity) {
        this.activity = regionPageDetailBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
