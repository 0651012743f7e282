package app.lists;

import java.util.List;

/**
 * Works through a batch of queued steps in order.
 */
public final class ListProcessor {
    /** Hears about a batch; one that wants to know when it is done is also a ResultCallback. */
    public interface Listener {
    }

    private ListProcessor() {
    }

    /** Runs each step of the batch; entries that are not steps are passed over. */
    public static void process(List batch) {
        for (Object step : batch) {
            if (step instanceof Runnable) {
                ((Runnable) step).run();
            }
        }
    }
}
