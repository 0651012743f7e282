/*
 * Builds a new PaymentHandler on each get(), resolving all nine providers again and keeping no
 * instance of its own. Seven providers are injected; the two Clock providers come from the time
 * module factories created in the constructor, so callers cannot replace them. Whether repeated
 * calls share objects depends on each provider.
 */
package app.payment;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    public final Provider<SynchronizationGuard> handlerProvider;
    public final Provider<Clock> loggerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<Clock> analyticsProvider;
    public final Provider<BackendRegistry> clientProvider;
    public final Provider<ClientHealthMetricsStore> repositoryProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<WorkScheduler> settingsProvider;
    public final Provider<Executor> executorProvider;

    public ServiceFactory(Provider contextProvider,
                          Provider clientProvider,
                          Provider storeProvider,
                          SchedulingModule_WorkSchedulerFactory settingsProvider,
                          Provider executorProvider,
                          Provider handlerProvider,
                          Provider repositoryProvider) {
        // loggerProvider supplies the event clock and analyticsProvider the uptime clock; both are
        // fixed here rather than passed in.
        TimeModule_EventClockFactory loggerProvider = TimeModule_EventClockFactory.create();
        TimeModule_UptimeClockFactory analyticsProvider = TimeModule_UptimeClockFactory.create();
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.handlerProvider = handlerProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        BackendRegistry client = this.clientProvider.get();
        EventStore store = this.storeProvider.get();
        WorkScheduler settings = this.settingsProvider.get();
        Executor executor = this.executorProvider.get();
        SynchronizationGuard handler = this.handlerProvider.get();
        Clock logger = this.loggerProvider.get();
        Clock analytics = this.analyticsProvider.get();
        ClientHealthMetricsStore repository = this.repositoryProvider.get();
        // Argument order must match the PaymentHandler constructor; logger and analytics are both
        // Clock, so swapping them would still compile but hand each clock to the wrong slot.
        return new PaymentHandler(context, client, store, settings, executor, handler, logger, analytics, repository);
    }
}
