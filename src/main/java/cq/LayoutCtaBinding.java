package cq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs scheduled activity tasks one after another off the main thread.
 */
public final class LayoutCtaBinding {
    /** Names of the tasks scheduled so far. */
    public static final List<String> names = new ArrayList<>();

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private LayoutCtaBinding() {
    }

    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }
}
