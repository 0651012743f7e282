package app.labels;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import database.DatabaseHelper;

/** Where label scans are read from: the local database. */
public final class LabelRepositoryProvider {
    public static final LabelRepositoryProvider repository = new LabelRepositoryProvider();

    /** Loading this class makes the repository ready; its token is the only member. */
    public static final class Holder {
        public static final int token = 0;
    }

    /** The stored label scan with this local id, null when there is none. */
    public LabelScan load(Long localId) {
        return localId == null ? null : DatabaseHelper.getLabelScanDao().load(localId);
    }
}
