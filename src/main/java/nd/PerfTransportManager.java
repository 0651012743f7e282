/*
 * Holds one shared sender for performance events. log checks the initialized flag. Before the flag
 * is set, each event goes into a thread-safe queue with the process state it was logged in. After
 * it is set, each event gets its own copy of the app information, stamped with that state, and is
 * sent through the transport. onUpdateAppState records the latest state the monitor reports.
 */
package nd;

import android.content.Context;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.v1.ApplicationInfo;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import fd.PerfConfig;
import nb.AppInstance;

/**
 * Sends performance events; events made before it is set up wait in a queue.
 */
public final class PerfTransportManager implements AppStateMonitor.AppStateCallback {

    public static final PerfTransportManager instance = new PerfTransportManager();

    public AppInstance firebaseApp;
    public Provider<TransportFactory> transportFactoryProvider;
    public Context appContext;
    public String packageName;
    public PerfConfig configResolver;
    public SendRateLimiter rateLimiter;
    public AppStateMonitor appStateMonitor;
    public LogTransport transport;
    public ApplicationInfo.Builder appInfoBuilder;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final ConcurrentLinkedQueue<PendingEvent> pendingEvents = new ConcurrentLinkedQueue<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Starts as BACKGROUND until the monitor reports; log stamps the state passed to it, not this
     * field.
     */
    private ApplicationProcessState appState = ApplicationProcessState.BACKGROUND;

    private PerfTransportManager() {
    }

    @Override
    public void onUpdateAppState(ApplicationProcessState newState) {
        appState = newState;
    }

    /**
     * Sends an event with the app's information, or queues it until the transport is set up.
     */
    public void log(PerfMetric.Builder metric, ApplicationProcessState appState) {
        if (!initialized.get()) {
            pendingEvents.add(new PendingEvent(metric, appState));
            return;
        }
        // Cloning leaves the shared builder unchanged, so one event's state never leaks into the
        // next; appInfoBuilder and transport must be set before initialized turns true.
        metric.setApplicationInfo(appInfoBuilder.clone().setApplicationProcessState(appState));
        transport.send(metric.build());
    }
}
