package app.payment;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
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
 * the event store and the wall clock.
 */
public class PaymentHandler extends Uploader {
    public final EventStore eventStore;
    public final Clock clock;

    public PaymentHandler(Context context, BackendRegistry client, EventStore store, WorkScheduler settings,
                          Executor executor, SynchronizationGuard handler, Clock clock, Clock uptimeClock,
                          ClientHealthMetricsStore repository) {
        super(context, client, store, settings, executor, handler, clock, uptimeClock, repository);
        this.eventStore = store;
        this.clock = clock;
    }
}
