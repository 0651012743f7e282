/*
 * Runs inside a SynchronizationGuard critical section that marks a batch of stored events as
 * failed and sets the transport context's next call time to the handler's clock plus a delay, so
 * both writes happen together. execute always returns null.
 */
package app.payment;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class BatchScheduleCallable implements SynchronizationGuard.CriticalSection {
    public final Object scheduler;
    public final Object items;
    public final Object job;
    public final long delayMillis;

    public BatchScheduleCallable(Object scheduler, Object items, Object job, long delayMillis) {
        this.scheduler = scheduler;
        this.items = items;
        this.job = job;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object execute() {
        // The Object fields are cast here, so a caller that passed other types gets a
        // ClassCastException only when execute runs.
        PaymentHandler scheduler = (PaymentHandler) this.scheduler;
        Iterable items = (Iterable) this.items;
        TransportContext job = (TransportContext) this.job;
        long delayMillis = this.delayMillis;
        // Calls recordFailure on the items before recording the job's time. For example, clock 1000 and delay
        // 500 store 1500.
        scheduler.eventStore.recordFailure(items);
        scheduler.eventStore.recordNextCallTime(job, scheduler.clock.getTime() + delayMillis);
        return null;
    }
}
