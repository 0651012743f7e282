package storage;

import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;

import java.util.List;

import database.DatabaseHelper;

/**
 * Keeps the regions a user has rated wines of, as the backend last sent them, in the local database.
 */
public final class RatedRegionStore {

    private RatedRegionStore() {
    }

    /** Replaces the user's stored rated regions with regions, each stored under the user's id. */
    public static void saveRatedRegions(long userId, List<UserRatedRegion> regions) {
        UserRatedRegionDao dao = DatabaseHelper.getUserRatedRegionDao();
        dao.queryBuilder().where(UserRatedRegionDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
        if (regions == null) {
            return;
        }
        for (UserRatedRegion region : regions) {
            region.userId = userId;
        }
        dao.insertOrReplaceInTx(regions);
    }
}
