package app.compat;

import android.app.Application;

/**
 * Removes the recreate callbacks from the application once the recreation is done.
 */
public final class UnregisterCallbacksRunnable implements Runnable {
    private final Application application;
    private final RecreateHelper.RecreateCallbacks callbacks;

    public UnregisterCallbacksRunnable(Application application, RecreateHelper.RecreateCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
