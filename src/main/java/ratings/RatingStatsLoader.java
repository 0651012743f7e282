package ratings;

import android.content.Context;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;

import app.profile.ProfileRepository;
import database.DatabaseHelper;
import dp.WineProfile;

/**
 * The signed-in user's rating statistics of a region, from the local database.
 */
public final class RatingStatsLoader {

    private RatingStatsLoader() {
    }

    /**
     * The user's average for the region and the number of the user's rated wines from it; null when
     * the user has no average there.
     */
    public static WineProfile.Region2 loadRegionStats(Context context, long regionId) {
        long userId = CoreApplication.getUserId();
        UserRatedRegion rated = DatabaseHelper.getUserRatedRegionDao().queryBuilder()
                .where(UserRatedRegionDao.Properties.UserId.eq(userId), UserRatedRegionDao.Properties.RegionId.eq(regionId))
                .limit(1).unique();
        if (rated == null || rated.ratingsAverage == null) {
            return null;
        }
        Region region = DatabaseHelper.getRegionDao().load(regionId);
        return new WineProfile.Region2(regionId, region != null ? region.getName() : null, rated.ratingsAverage,
                ProfileRepository.ratedWinesCount(userId, regionId), TypeOf.INFERRED,
                region != null ? region.getCountry() : null, regionId);
    }
}
