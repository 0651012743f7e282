package app.payment;

import v6.s_2;

public final class BatchScheduleCallable implements d7.b_2.a_2 {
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
    public Object b() {
        PaymentHandler scheduler = (PaymentHandler) this.scheduler;
        Iterable items = (Iterable) this.items;
        s_2 job = (s_2) this.job;
        long delayMillis = this.delayMillis;
        // Calls c0 on the items before recording the job's time. For example, clock 1000 and delay
        // 500 store 1500.
        scheduler.eventStore.c0(items);
        scheduler.eventStore.g0(scheduler.clock.a() + delayMillis, job);
        return null;
    }
}
