/*
 * Supplies WorkInitializer objects for dependency injection, wiring an executor, event store, work
 * scheduler and synchronization guard. The scheduler comes from the scheduling module's own
 * factory, while the other three are plain providers.
 */
package app.payment;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Builds a new WorkInitializer on every get(). Each call resolves the four providers again and
 * keeps no instance.
 */
public final class TaskFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<WorkScheduler> settingsProvider;
    public final Provider<SynchronizationGuard> handlerProvider;

    public TaskFactory(Provider executorProvider, Provider storeProvider,
                       SchedulingModule_WorkSchedulerFactory settingsProvider, Provider handlerProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        Executor executor = this.executorProvider.get();
        EventStore store = this.storeProvider.get();
        WorkScheduler settings = this.settingsProvider.get();
        SynchronizationGuard handler = this.handlerProvider.get();
        // Arguments go in the order newInstance expects: executor, store, scheduler, guard.
        return WorkInitializer_Factory.newInstance(executor, store, settings, handler);
    }
}
