/*
 * Forwards the context-available signal to the held InjectedBaseActivity's inject(). Injection
 * therefore waits until the activity has a context instead of running in the constructor.
 */
package app.callbacks4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener2 implements OnContextAvailableListener {
    public final InjectedBaseActivity owner;

    public ActivityInjectListener2(InjectedBaseActivity menuClickListener) {
        this.owner = menuClickListener;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
