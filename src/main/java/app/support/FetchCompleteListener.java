package app.support;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Ends a remote config fetch started by {@link AppConfig#fetchRemoteConfig}: stops the fetch's
 * trace and, when the fetch succeeded, activates the fetched values so later look-ups see them.
 */
public final class FetchCompleteListener implements OnCompleteListener<Void> {

    private final Trace trace;

    /** The config and context are those of the fetch; only the trace is needed to end it. */
    public FetchCompleteListener(AppConfig config, Trace trace, Context context) {
        this.trace = trace;
    }

    @Override
    public void onComplete(Task<Void> task) {
        trace.stop();
        if (task.isSuccessful()) {
            FirebaseRemoteConfig.getInstance().activate();
        }
    }
}
