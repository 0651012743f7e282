package loading;

import android.view.View;

/**
 * Work shown by a spinner: host is the part of the screen that shows it, and the spinner stops
 * when the work is done.
 */
public final class SpinnerTask {
    public final Host host;

    public SpinnerTask(Host host) {
        this.host = host;
    }

    /** The part of a screen that shows the spinner. */
    public static final class Host {
        public final View indicator;

        public Host(View indicator) {
            this.indicator = indicator;
        }
    }
}
