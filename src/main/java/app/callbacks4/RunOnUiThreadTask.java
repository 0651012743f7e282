/*
 * Timer task that moves work onto the main thread. java.util.Timer runs it on its own background
 * thread, and run() posts the held runnable to the activity's UI thread.
 */
package app.callbacks4;

import com.soltator.activities.TopListsDetailsActivity;

import java.util.TimerTask;

public final class RunOnUiThreadTask extends TimerTask {
    public final TopListsDetailsActivity activity;
    public final Runnable runnable;

    public RunOnUiThreadTask(TopListsDetailsActivity topListsDetailsActivity, androidx.compose.ui.platform.p_2 runnable) {
        this.activity = topListsDetailsActivity;
        this.runnable = runnable;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.activity.runOnUiThread(this.runnable);
    }
}
