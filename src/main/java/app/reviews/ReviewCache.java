/*
 * Replaces the stored most-helpful or latest review list of one wine with what the backend sent.
 * Each save first deletes the wine's old link rows. It then stores each review through ReviewStore
 * and inserts a link row pairing the wine id with the review's local id.
 */
package app.reviews;

import android.content.Context;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.LatestReview;
import com.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

import data.ReviewStore;
import database.DatabaseHelper;

/**
 * Keeps a wine's most helpful and latest community reviews as the backend last sent them: each
 * save replaces the wine's earlier list, and the reviews themselves are stored too.
 */
public final class ReviewCache {
    private ReviewCache() {
    }

    public static void saveHelpfulReviews(Long wineId, Context context, List<ReviewBackend> reviews) {
        HelpfulReviewDao dao = DatabaseHelper.getDaoSession().getHelpfulReviewDao();
        // Deleting by wine id first keeps rows from piling up across saves; entities already
        // loaded in the session stay attached.
        dao.queryBuilder().where(HelpfulReviewDao.Properties.WineId.eq(wineId)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (ReviewBackend review : reviews) {
            // Saved under the signed-in user's id; the local id below is read only after this
            // call.
            ReviewStore.save(review, CoreApplication.getUserId(), null, false);
            HelpfulReview row = new HelpfulReview();
            row.wineId = wineId;
            row.review_local_id = review.getLocal_id();
            dao.insert(row);
        }
    }

    /**
     * Same steps as saveHelpfulReviews, on the LatestReview table; an empty list just clears the
     * wine's rows.
     */
    public static void saveLatestReviews(Long wineId, Context context, List<ReviewBackend> reviews) {
        LatestReviewDao dao = DatabaseHelper.getDaoSession().getLatestReviewDao();
        dao.queryBuilder().where(LatestReviewDao.Properties.WineId.eq(wineId)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (ReviewBackend review : reviews) {
            ReviewStore.save(review, CoreApplication.getUserId(), null, false);
            LatestReview row = new LatestReview();
            row.wineId = wineId;
            row.review_local_id = review.getLocal_id();
            dao.insert(row);
        }
    }
}
