package app.payment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.dispatch.CallbackDispatcher;

/**
 * Uploads the job when a network is connected. Otherwise it hands the job to a RescheduleCallable.
 * A SynchronizationException thrown along the way schedules it again with the next attempt number.
 */
public final class NetworkCheckTask implements Runnable {
    public final PaymentHandler scheduler;
    public final TransportContext job;
    public final int attempt;
    public final Runnable onDone;

    public NetworkCheckTask(PaymentHandler scheduler, TransportContext job, int attempt, Runnable onDone) {
        this.scheduler = scheduler;
        this.job = job;
        this.attempt = attempt;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        PaymentHandler scheduler = this.scheduler;
        TransportContext job = this.job;
        int attempt = this.attempt;
        Runnable onDone = this.onDone;
        scheduler.getClass();
        try {
            SynchronizationGuard dispatcher = scheduler.guard;
            // This runs through guard before the connectivity check, so a SynchronizationException thrown here skips
            // both the upload and the RescheduleCallable.
            dispatcher.runCriticalSection(new CallbackDispatcher(scheduler.eventStore, 1));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) scheduler.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network. Only a connected
            // active network leads to an upload.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                scheduler.logAndUpdateState(job, attempt);
                return;
            }
            scheduler.guard.runCriticalSection(new RescheduleCallable(scheduler, job, attempt));
        } catch (SynchronizationException ex) {
            // The retry count grows only on this path. For example, attempt 2 is scheduled as
            // attempt 3.
            scheduler.workScheduler.schedule(job, attempt + 1);
        } finally {
            // Runs on every path, including the return after upload and exceptions the catch does
            // not handle.
            onDone.run();
        }
    }
}
