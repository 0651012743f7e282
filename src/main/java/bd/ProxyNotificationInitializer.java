/*
 * Sets or clears Play services as the app's notification delegate, stores a flag in the messaging
 * preferences, and completes taskSource however run ends.
 */
package bd;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Hands the app's notifications to Play services as their delegate (or takes them back), records
 * that this was done, and then completes the task.
 */
public final class ProxyNotificationInitializer implements Runnable {
    private static final String DELEGATE = "com.google.android.gms";

    private final Context context;
    private final boolean delegationEnabled;
    private final TaskCompletionSource<Void> taskSource;

    public ProxyNotificationInitializer(Context context, boolean delegationEnabled, TaskCompletionSource<Void> taskSource) {
        this.context = context;
        this.delegationEnabled = delegationEnabled;
        this.taskSource = taskSource;
    }

    @Override
    public void run() {
        try {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (delegationEnabled) {
                manager.setNotificationDelegate(DELEGATE);
            } else if (DELEGATE.equals(manager.getNotificationDelegate())) {
                manager.setNotificationDelegate(null);
            }
            context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                    .putBoolean("proxy_notification_initialized", true).apply();
        } finally {
            // Runs in finally, so anything waiting on the task completes even when the manager
            // call throws. trySetResult does not throw when the task already has a result.
            taskSource.trySetResult(null);
        }
    }
}
