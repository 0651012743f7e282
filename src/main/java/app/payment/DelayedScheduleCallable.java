package app.payment;

import v6.s_2;

public final class DelayedScheduleCallable implements d7.b_2.a_2 {
    public final PaymentHandler scheduler;
    public final s_2 job;
    public final long delayMillis;

    public DelayedScheduleCallable(PaymentHandler scheduler, s_2 job, long delayMillis) {
        this.scheduler = scheduler;
        this.job = job;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object b() {
        PaymentHandler scheduler = this.scheduler;
        s_2 job = this.job;
        long delayMillis = this.delayMillis;
        // Stores the clock reading plus delayMillis with the job. A delay of zero stores the
        // current reading itself.
        scheduler.eventStore.g0(scheduler.clock.a() + delayMillis, job);
        return null;
    }
}
