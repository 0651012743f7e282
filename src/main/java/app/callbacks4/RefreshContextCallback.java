package app.callbacks4;

import android.content.Context;

import app.contextaware.ContextCallback;

public final class RefreshContextCallback implements ContextCallback {
    public final InjectedBaseActivity owner;

    public RefreshContextCallback(InjectedBaseActivity origin) {
        this.owner = origin;
    }

    @Override
    public final void onContextReady(Context context) {
        // The context argument is unused; only inject is called.
        owner.inject();
    }
}
