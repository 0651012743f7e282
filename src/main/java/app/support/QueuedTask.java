package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A queued piece of work whose completion is handed to the main thread.
 */
public final class QueuedTask {
    public final Executors executor;
    /** Told on the main thread once the work is done. */
    public final Runnable onComplete;

    public QueuedTask(Executors executor, Runnable onComplete) {
        this.executor = executor;
        this.onComplete = onComplete;
    }

    /** Where queued work and its completion run. */
    public static final class Executors {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        /** Runs on the main thread. */
        public Executor mainThread() {
            return mainHandler::post;
        }
    }
}
