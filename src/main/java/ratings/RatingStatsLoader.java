package ratings;

import android.content.Context;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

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
        QueryBuilder ratings = DatabaseHelper.getUserVintageDao().queryBuilder();
        Join vintageJoin = ratings.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
        ratings.join(UserVintageDao.Properties.Review_id, Review.class);
        ratings.join(vintageJoin, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id)
                .where(WineDao.Properties.Region_id.eq(regionId));
        ratings.where(UserVintageDao.Properties.User_id.eq(userId));
        Region region = DatabaseHelper.getRegionDao().load(regionId);
        return new WineProfile.Region2(regionId, region != null ? region.getName() : null,
                region != null ? region.getCountry() : null, rated.ratingsAverage, (int) ratings.count());
    }
}
