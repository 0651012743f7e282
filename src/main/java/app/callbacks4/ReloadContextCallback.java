/*
 * Holds an InjectedTwitterActivity and calls its inject method from onContextAvailable, without
 * using the context passed in.
 */
package app.callbacks4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ReloadContextCallback implements OnContextAvailableListener {
    public final InjectedTwitterActivity owner;

    public ReloadContextCallback(InjectedTwitterActivity origin) {
        this.owner = origin;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // inject once the context is available
        owner.inject();
    }
}
