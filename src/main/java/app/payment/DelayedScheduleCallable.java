/*
 * Critical section that only sets a transport context's next call time in the handler's event
 * store to the current clock time plus a fixed delay, recording no failure. execute always returns
 * null.
 */
package app.payment;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DelayedScheduleCallable implements SynchronizationGuard.CriticalSection {
    public final PaymentHandler scheduler;
    public final TransportContext job;
    public final long delayMillis;

    public DelayedScheduleCallable(PaymentHandler scheduler, TransportContext job, long delayMillis) {
        this.scheduler = scheduler;
        this.job = job;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object execute() {
        PaymentHandler scheduler = this.scheduler;
        TransportContext job = this.job;
        long delayMillis = this.delayMillis;
        // For example, clock 2000 and delay 300 store 2300.
        scheduler.eventStore.recordNextCallTime(job, scheduler.clock.getTime() + delayMillis);
        return null;
    }
}
