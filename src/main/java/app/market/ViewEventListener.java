/*
 * Receives results for FlurpFragment2 and posts them onto its root view, so a RunnableDispatcher
 * with code 21 handles them on the UI thread in a later message.
 */
package app.market;

import android.view.View;

import listeners.ResultListener;
import app.callbacks3.RunnableDispatcher;

public final class ViewEventListener implements ResultListener {
    public final FlurpFragment2 owner;

    public ViewEventListener(FlurpFragment2 flurpFragment2) {
        this.owner = flurpFragment2;
    }

    @Override
    public final void onResult(Object... objArr) {
        FlurpFragment2 flurpFragment2 = this.owner;
        View view = flurpFragment2.rootView;
        // Without a root view, the result is dropped.
        if (view != null) {
            view.post(new RunnableDispatcher(21, this, objArr));
        }
    }

    /**
     * Errors are ignored.
     */
    @Override
    public final void onError() {
    }
}
