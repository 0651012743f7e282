/*
 * Runnable that smoothly scrolls the host's recycler view to adapter position 1, the second item,
 * rather than 0.
 */
package app.callbacks4;

import com.soltator.activities.ActivityHost;

public final class ScrollToTopRunnable implements Runnable {
    public final ActivityHost host;

    public ScrollToTopRunnable(ActivityHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.recyclerView.smoothScrollToPosition(1);
    }
}
