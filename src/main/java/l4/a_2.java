package l4;

import android.os.CancellationSignal;

/**
 * A callback for a database query: it supplies the signal that can cancel the query.
 */
public interface a_2 {
    /** The signal that cancels the query, or null when it cannot be cancelled. */
    CancellationSignal getCancellationSignal();
}
