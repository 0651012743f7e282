package labels;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Date;

import database.DatabaseHelper;

/**
 * Makes local label scans for wines that were picked rather than photographed.
 */
public final class LabelScanFactory {
    private LabelScanFactory() {
    }

    /**
     * Stores and returns a label scan already matched to the vintage, with no photo, so that a
     * user vintage can hang off it.
     */
    public static LabelScan createFromVintage(Vintage vintage) {
        LabelScan labelScan = new LabelScan(null, null, new Date(), UploadStatus.Completed,
                MatchStatus.Matched, null, CoreApplication.getUserId(), null,
                vintage != null ? vintage.getId() : null, null, null);
        DatabaseHelper.getLabelScanDao().insert(labelScan);
        return labelScan;
    }
}
