package app.profile;

import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;

import database.DatabaseHelper;
import taste.StyleTaste;

/**
 * Reads a user's taste profile from the local database.
 */
public final class ProfileRepository {

    private ProfileRepository() {
    }

    /** The user's summary for the region (the average of the user's ratings there), or null. */
    public static StyleTaste.Summary getRegionProfile(long userId, long regionId) {
        UserRatedRegion rated = DatabaseHelper.getUserRatedRegionDao().queryBuilder()
                .where(UserRatedRegionDao.Properties.UserId.eq(userId), UserRatedRegionDao.Properties.RegionId.eq(regionId))
                .limit(1).unique();
        return rated == null ? null : new StyleTaste.Summary(rated.ratingsAverage, null);
    }
}
