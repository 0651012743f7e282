package app.payment;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/**
 * Scheduler settings: the clock and the upload timing of each priority.
 */
public abstract class AbstractSchedulerConfig {

    /** The upload timing of one priority. */
    public abstract static class Value {
    }

    public abstract Clock getClock();

    public abstract Map<Priority, Value> getValues();
}
