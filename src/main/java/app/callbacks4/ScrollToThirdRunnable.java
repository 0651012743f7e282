/*
 * Runnable that smoothly scrolls the host's recycler view to adapter position 3, the fourth item,
 * since positions start at 0.
 */
package app.callbacks4;

import com.soltator.activities.ActivityHost;

public final class ScrollToThirdRunnable implements Runnable {
    public final ActivityHost host;

    public ScrollToThirdRunnable(ActivityHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.recyclerView.smoothScrollToPosition(3);
    }
}
