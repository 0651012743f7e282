package app.handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on a looper's thread (the main thread for screens), now or after a delay; the handler
 * itself is open for removing what was posted.
 */
public final class UiHandler {
    public final Handler mainHandler;

    public UiHandler(Looper looper) {
        this.mainHandler = new Handler(looper);
    }

    public boolean post(Runnable runnable) {
        return mainHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mainHandler.postDelayed(runnable, delayMillis);
    }
}
