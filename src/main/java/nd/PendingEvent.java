package nd;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

/**
 * A performance event queued before the transport was ready, with the app state it was made in.
 */
public final class PendingEvent {
    public final PerfMetric.Builder metric;
    public final ApplicationProcessState appState;

    public PendingEvent(PerfMetric.Builder metric, ApplicationProcessState appState) {
        this.metric = metric;
        this.appState = appState;
    }
}
