package app.callbacks4;

import android.content.Context;

import app.contextaware.ContextCallback;

public final class ReloadContextCallback implements ContextCallback {
    /**
     * The context passed in is unused.
     */
    public final InjectedTwitterActivity owner;

    public ReloadContextCallback(InjectedTwitterActivity origin) {
        this.owner = origin;
    }

    @Override
    public final void onContextReady(Context context) {
        // inject once the context is available
        owner.inject();
    }
}
