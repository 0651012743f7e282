package app.payment;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Run under the uploader's guard when no network is connected: schedules the job again with the
 * next attempt number.
 */
public final class RescheduleCallable implements SynchronizationGuard.CriticalSection<Object> {
    public final PaymentHandler scheduler;
    public final TransportContext job;
    public final int attempt;

    public RescheduleCallable(PaymentHandler scheduler, TransportContext job, int attempt) {
        this.scheduler = scheduler;
        this.job = job;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        scheduler.workScheduler.schedule(job, attempt + 1);
        return null;
    }
}
