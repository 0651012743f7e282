/*
 * Debounces text callbacks. Each scheduleCallback call cancels any pending timer, so only the
 * latest text within the delay is delivered. Delivery happens at once on the caller's thread when
 * immediate, or after delayMillis on a Timer thread.
 */
package app.support;

import java.util.Timer;
import java.util.TimerTask;

public final class Debouncer {

    public final long delayMillis;
    public final Callback callback;
    public Timer timer;

    public Debouncer(Callback callback) {
        // The default delay is 600 ms.
        this(600L, callback);
    }

    public Debouncer(long delay, Callback callback) {
        this.delayMillis = delay;
        this.callback = callback;
    }

    public final void scheduleCallback(final String text, boolean immediate) {

        if (timer != null) {
            timer.cancel();
        }

        if (!immediate) {
            // Each call gets a fresh Timer because a cancelled Timer cannot be reused. With a 600
            // ms delay, calls at 0 and 300 ms deliver only the second text, at 900 ms.
            final Timer t = new Timer();
            timer = t;
            t.schedule(new TimerTask() {
                @Override
                public final void run() {
                    callback.onCallback(text);
                    t.cancel();
                }
            }, delayMillis);
        } else {
            callback.onCallback(text);
        }
    }

    public interface Callback {
        void onCallback(String text);
    }

}
