/*
 * Holds a clock and a map of per-Priority values behind the AbstractSchedulerConfig getters,
 * rejecting null for either one in the constructor.
 */
package app.payment;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

public final class SchedulerConfig extends AbstractSchedulerConfig {
    public final Clock clock;
    public final Map<Priority, AbstractSchedulerConfig.Value> values;

    public SchedulerConfig(Clock clock, Map<Priority, AbstractSchedulerConfig.Value> values) {
        // The two arguments are checked separately so that the message names the one that was
        // null.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @Override
    public final Clock getClock() {
        return clock;
    }

    @Override
    public final Map<Priority, AbstractSchedulerConfig.Value> getValues() {
        return values;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AbstractSchedulerConfig is compared through its getters, so another implementation
        // with an equal clock and equal values counts as equal.
        if (o instanceof AbstractSchedulerConfig) {
            AbstractSchedulerConfig other = (AbstractSchedulerConfig) o;
            return clock.equals(other.getClock()) && values.equals(other.getValues());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the clock and values hashes with a multiply and XORs, so two SchedulerConfig
        // objects with equal clock and values get the same hash.
        return (clock.hashCode() ^ 0xf4243) * 1000003 ^ values.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("SchedulerConfig{clock=").append(clock).append(", values=").append(values)
                .append("}").toString();
    }
}
