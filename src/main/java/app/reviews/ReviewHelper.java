package app.reviews;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import database.DatabaseHelper;

/**
 * Reviews stored on the device.
 */
public final class ReviewHelper {
    private ReviewHelper() {
    }

    /**
     * The user's reviews of any vintage of the wine, newest first; a non-null vintageId keeps only
     * that vintage's.
     */
    public static List<Review> getReviewsForWine(Long wineId, long userId, Long vintageId) {
        QueryBuilder<Review> query = DatabaseHelper.getReviewDao().queryBuilder();
        query.where(ReviewDao.Properties.UserId.eq(userId));
        if (vintageId != null) {
            query.where(ReviewDao.Properties.VintageId.eq(vintageId));
        }
        query.join(ReviewDao.Properties.VintageId, Vintage.class).where(VintageDao.Properties.Wine_id.eq(wineId));
        return query.orderDesc(ReviewDao.Properties.Created_at).list();
    }
}
