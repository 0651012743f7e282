/*
 * Implements l4.a_2 as a no-op: a query result maps to null, failures are ignored and no
 * cancellation signal is offered.
 */
package app.tasks;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class EmptyCallback implements l4.a_2 {
    public final Object onQuerySuccess(Cursor cursor) {
        return null;
    }

    public final void onFail(Exception exc) {
    }

    @Override
    public final CancellationSignal getCancellationSignal() {
        return null;
    }
}
