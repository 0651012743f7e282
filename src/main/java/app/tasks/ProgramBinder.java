/*
 * Binds SQL arguments in one of two modes chosen by $r8$classId. With 0, values go into a List
 * held in mDelegate; with any other id, each call is forwarded to the SQLiteProgram held there.
 * The shown constructor always selects forwarding. In list mode, primitives are boxed as Double or
 * Long, and close does nothing.
 */
package app.tasks;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

import l4.SupportSQLiteProgram;

public class ProgramBinder implements SupportSQLiteProgram {
    /**
     * Fixed at construction, and every bind method and close switch on it, so mDelegate must match
     * it or the cast fails.
     */
    public final int $r8$classId;
    /**
     * Holds a List in mode 0 and a SQLiteProgram otherwise; each method casts it to the type its
     * mode expects.
     */
    public Object mDelegate;

    public ProgramBinder(SQLiteProgram delegate) {
        this.$r8$classId = 1;
        this.mDelegate = delegate;
    }

    @Override
    public final void bindNull(int index) {
        switch (this.$r8$classId) {
            case 0:
                bindObject(index, null);
                return;
            default:
                ((SQLiteProgram) this.mDelegate).bindNull(index);
                return;
        }
    }

    @Override
    public final void bindString(int index, String value) {
        switch (this.$r8$classId) {
            case 0:
                bindObject(index, value);
                return;
            default:
                ((SQLiteProgram) this.mDelegate).bindString(index, value);
                return;
        }
    }

    public final void bindDouble(int index, double value) {
        switch (this.$r8$classId) {
            case 0:
                bindObject(index, Double.valueOf(value));
                return;
            default:
                ((SQLiteProgram) this.mDelegate).bindDouble(index, value);
                return;
        }
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        switch (this.$r8$classId) {
            case 0:
                bindObject(index, value);
                return;
            default:
                ((SQLiteProgram) this.mDelegate).bindBlob(index, value);
                return;
        }
    }

    /**
     * Stores value at a 1-based index, padding with nulls as needed. On an empty list, index 3
     * gives position 2; the loop adds nulls while size is 0, 1 and 2, and set then fills slot 2,
     * so slots 0 and 1 stay null. It casts mDelegate to List in either mode.
     */
    public final void bindObject(int index, Object value) {
        int position = index - 1;
        if (position >= ((List) this.mDelegate).size()) {
            for (int size = ((List) this.mDelegate).size(); size <= position; size++) {
                ((List) this.mDelegate).add(null);
            }
        }
        ((List) this.mDelegate).set(position, value);
    }

    @Override
    public final void bindLong(int index, long value) {
        switch (this.$r8$classId) {
            case 0:
                bindObject(index, Long.valueOf(value));
                return;
            default:
                ((SQLiteProgram) this.mDelegate).bindLong(index, value);
                return;
        }
    }

    @Override
    public final void close() {
        switch (this.$r8$classId) {
            case 0:
                return;
            default:
                ((SQLiteProgram) this.mDelegate).close();
                return;
        }
    }
}
