package rw;

import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.vivinomodels.WineryBackend;

import database.DatabaseHelper;

/**
 * Stores wineries that arrive inside other backend objects.
 */
public final class WineryHelper {

    private WineryHelper() {
    }

    /** Writes the winery's row under its backend id, keeping what the stored row already holds. */
    public static void saveWineryBackend(WineryBackend backend) {
        Winery winery = DatabaseHelper.getWineryDao().load(backend.id);
        if (winery == null) {
            winery = new Winery();
            winery.id = backend.id;
        }
        if (backend.name != null) {
            winery.name = backend.name;
        }
        DatabaseHelper.getWineryDao().insertOrReplace(winery);
        DatabaseHelper.getWineryDao().detach(winery);
    }
}
