package app.queries;

import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

/**
 * The stored reviews of a wine by the people the user follows, and those people.
 */
public final class ReviewQueries {
    private ReviewQueries() {
    }

    /** At most limit reviews of the wine by people the user follows; rows whose review is gone are left out. */
    public static List<Review> getFriendReviews(long wineId, int limit) {
        QueryBuilder<FollowingReview> queryBuilder = DatabaseHelper.getDaoSession().getFollowingReviewDao().queryBuilder();
        queryBuilder.where(FollowingReviewDao.Properties.WineId.eq(wineId));
        queryBuilder.limit(limit);
        List<Review> reviews = new ArrayList<>();
        for (FollowingReview followingReview : queryBuilder.list()) {
            Review review = followingReview.getReview();
            if (review != null) {
                reviews.add(review);
            }
        }
        return reviews;
    }

    /** At most limit of the people the user follows who reviewed the wine, each once. */
    public static List<User> getReviewingFriends(long wineId, int limit) {
        // Raw: greenDAO's join from a join takes the join's source type, not its destination.
        QueryBuilder queryBuilder = DatabaseHelper.getUserDao().queryBuilder();
        queryBuilder.join(queryBuilder.join(UserDao.Properties.Id, Review.class, ReviewDao.Properties.UserId),
                ReviewDao.Properties.Local_id, FollowingReview.class, FollowingReviewDao.Properties.ReviewId)
                .where(FollowingReviewDao.Properties.WineId.eq(wineId));
        queryBuilder.distinct();
        queryBuilder.limit(limit);
        return queryBuilder.list();
    }
}
