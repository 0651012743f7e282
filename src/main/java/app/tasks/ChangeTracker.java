package app.tasks;

/**
 * Tracks which observed tables changed, so that their triggers are set up again on the next sync.
 */
public final class ChangeTracker {

    /** One flag per observed table, and whether the triggers must be synced again. */
    public static final class TableFlags {
        public final boolean[] flags;
        public boolean needsSync;

        public TableFlags(int tableCount) {
            this.flags = new boolean[tableCount];
        }
    }

    /** Set while a refresh of the changed tables is due. */
    public boolean pendingRefresh;
    public final TableFlags tableFlags;

    public ChangeTracker(int tableCount) {
        this.tableFlags = new TableFlags(tableCount);
    }
}
