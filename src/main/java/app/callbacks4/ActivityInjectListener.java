/*
 * Calls the held activity's inject() once its context becomes available.
 * InjectableEngagementActivity registers this listener in its constructor, so injection runs when
 * the context is ready rather than at construction.
 */
package app.callbacks4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener implements OnContextAvailableListener {
    public final InjectableEngagementActivity activity;

    public ActivityInjectListener(InjectableEngagementActivity engagementCardActivity) {
        this.activity = engagementCardActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
