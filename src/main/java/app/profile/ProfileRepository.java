/*
 * Reads stored greenDAO entities. Rated-region rows give each region's rating average, the region
 * table gives names and countries, and a joined count over the user's vintages gives how many
 * wines from a region the user reviewed. Both profile methods call ratedWinesCount once per
 * region. A profile of n stored regions therefore runs n region loads and n count queries after
 * the first query.
 */
package app.profile;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;

import database.DatabaseHelper;
import dp.WineProfile;
import taste.StyleTaste;

/**
 * Reads a user's taste profile of regions from the local database.
 */
public final class ProfileRepository {

    private ProfileRepository() {
    }

    /** The user's summary for the region (average and number of rated wines from it), or null. */
    public static StyleTaste.Summary getRegionProfile(long userId, long regionId) {
        // limit(1) means unique sees at most one row even when duplicates are stored; no matching
        // row gives null.
        UserRatedRegion rated = DatabaseHelper.getUserRatedRegionDao().queryBuilder()
                .where(UserRatedRegionDao.Properties.UserId.eq(userId), UserRatedRegionDao.Properties.RegionId.eq(regionId))
                .limit(1).unique();
        return rated == null ? null : new StyleTaste.Summary(rated.ratingsAverage, ratedWinesCount(userId, regionId));
    }

    /** The user's rated regions, each with its average and number of rated wines. */
    public static ArrayList<WineProfile.Region2> getUserProfile(long userId) {
        ArrayList<WineProfile.Region2> entries = new ArrayList<>();
        for (UserRatedRegion rated : DatabaseHelper.getUserRatedRegionDao().queryBuilder()
                .where(UserRatedRegionDao.Properties.UserId.eq(userId)).list()) {
            // load returns null for a region missing from the local table; such rows are skipped,
            // so the list can be shorter than the rated rows.
            Region region = DatabaseHelper.getRegionDao().load(rated.regionId);
            if (region != null) {
                // A null rating average becomes 0f.
                entries.add(new WineProfile.Region2(region.getId(), region.getName(),
                        rated.ratingsAverage != null ? rated.ratingsAverage : 0f, ratedWinesCount(userId, region.getId()),
                        TypeOf.INFERRED, region.getCountry(), region.getId()));
            }
        }
        return entries;
    }

    /** How many wines from the region the user has rated (reviewed). */
    public static int ratedWinesCount(long userId, long regionId) {
        QueryBuilder ratings = DatabaseHelper.getUserVintageDao().queryBuilder();
        // The vintage join is kept so the wine join below can chain from it.
        Join vintageJoin = ratings.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
        // An inner join to Review drops user vintages without a review, so only reviewed wines are
        // counted.
        ratings.join(UserVintageDao.Properties.Review_id, Review.class);
        // Joins vintage to wine and keeps only wines whose region is regionId.
        ratings.join(vintageJoin, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id)
                .where(WineDao.Properties.Region_id.eq(regionId));
        ratings.where(UserVintageDao.Properties.User_id.eq(userId));
        // count() gives a long, narrowed to int.
        return (int) ratings.count();
    }
}
