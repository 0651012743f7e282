package fd;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The setting that names the log source performance events are sent to.
 */
public final class LogSourceFlag {

    /** Shared instance, created on first use under the class lock. */
    public static LogSourceFlag instance;

    /** Remote setting values and the log source each one names. */
    public static final Map<Long, String> logSourceNames;

    static {
        Map<Long, String> names = new HashMap<>();
        names.put(461L, "FIREPERF_AUTOPUSH");
        names.put(462L, "FIREPERF");
        names.put(675L, "FIREPERF_INTERNAL_LOW");
        names.put(676L, "FIREPERF_INTERNAL_HIGH");
        logSourceNames = Collections.unmodifiableMap(names);
    }

    /** Key of the cached log source name. */
    public String deviceCacheKey() {
        return "com.google.firebase.perf.LogSourceName";
    }
}
