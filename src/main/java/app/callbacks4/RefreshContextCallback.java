/*
 * Runs the owning activity's inject step once the activity reports that a context is available;
 * the context argument itself is not used.
 */
package app.callbacks4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RefreshContextCallback implements OnContextAvailableListener {
    public final InjectedBaseActivity owner;

    public RefreshContextCallback(InjectedBaseActivity origin) {
        this.owner = origin;
    }

    @Override
    public final void onContextAvailable(Context context) {
        owner.inject();
    }
}
