/*
 * Subclasses DataTransport's Uploader and passes all of its constructor arguments through
 * unchanged. It also keeps its own public references to the context, event store, work scheduler,
 * guard and wall clock. Callables such as RescheduleCallable reach these through the handler.
 */
package app.payment;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

/**
 * DataTransport's uploader with the collaborators the app's scheduling callables work on in view:
 * the context, the event store, the work scheduler, the guard and the wall clock.
 */
public class PaymentHandler extends Uploader {
    public final Context context;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final SynchronizationGuard guard;
    public final Clock clock;

    /**
     * The parameter names do not match their types: settings is the WorkScheduler and handler the
     * SynchronizationGuard. The order follows Uploader's constructor.
     */
    public PaymentHandler(Context context, BackendRegistry client, EventStore store, WorkScheduler settings,
                          Executor executor, SynchronizationGuard handler, Clock clock, Clock uptimeClock,
                          ClientHealthMetricsStore repository) {
        // The uptime clock, the backend registry, the executor and the health metrics store go
        // only to the superclass; no field keeps them here.
        super(context, client, store, settings, executor, handler, clock, uptimeClock, repository);
        this.context = context;
        this.eventStore = store;
        this.workScheduler = settings;
        this.guard = handler;
        this.clock = clock;
    }
}
