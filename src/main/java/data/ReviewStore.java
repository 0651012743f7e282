package data;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import database.DatabaseHelper;

/**
 * Stores the reviews the backend sends.
 */
public final class ReviewStore {
    private ReviewStore() {
    }

    /**
     * Stores the review: a review carrying the local id of a stored row replaces that row,
     * otherwise it is added. The user vintage id, when given, ties the review to the user's entry;
     * userId (the signed-in user's) and own are not needed to store the row.
     */
    public static void save(ReviewBackend review, long userId, Long userVintageId, boolean own) {
        if (userVintageId != null) {
            review.user_vintage_id = userVintageId;
        }
        Review stored = review;
        DatabaseHelper.getReviewDao().insertOrReplace(stored);
        DatabaseHelper.getReviewDao().detach(stored);
    }
}
