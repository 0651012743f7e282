package app.support;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import account.UserHelper;
import data.ReviewStore;
import database.DatabaseHelper;

/**
 * The feed's activities in the local database: Activity rows, and the ViewToActivity rows that
 * put them on a view (the feed).
 */
public final class ActivityFeedRepository {

    private ActivityFeedRepository() {
    }

    /** The stored activities shown on the view, newest first, at most limit of them. */
    public static List<Activity> load(ViewToActivity.ViewType view, int limit) {
        QueryBuilder<Activity> query = DatabaseHelper.getActivityDao().queryBuilder();
        query.join(ViewToActivity.class, ViewToActivityDao.Properties.ActivityId)
                .where(ViewToActivityDao.Properties.View.eq(view.number()));
        query.orderDesc(ActivityDao.Properties.Id);
        query.limit(limit);
        return query.list();
    }

    public static ArrayList<ActivityItem> toItems(List<Activity> activities) {
        ArrayList<ActivityItem> items = new ArrayList<>(activities.size());
        for (Activity activity : activities) {
            ActivityItem item = new ActivityItem();
            item.id = activity.getId();
            item.object_type = activity.getObject_type();
            item.object_id = activity.getObject_id();
            item.subject_id = activity.getSubject_id();
            item.verb = activity.getVerb();
            item.context = activity.getContext();
            item.occurred_at = activity.getCreated_at();
            item.statistics = activity.getActivityStatistics();
            items.add(item);
        }
        return items;
    }

    /** Stores the activity; with a view, also puts it on that view. */
    public static void save(ActivityItem item, ViewToActivity.ViewType view) {
        Activity activity = new Activity();
        activity.id = item.id;
        activity.object_type = item.object_type;
        activity.object_id = item.object_id;
        activity.subject_id = item.subject_id;
        activity.verb = item.verb;
        activity.context = item.context;
        activity.created_at = item.occurred_at;
        // The user who did it is stored, so the feed row can name them.
        if (item.subject != null) {
            UserHelper.saveUser(item.subject);
        }
        // A reviewed user vintage's review is stored under the activity (the comments show its
        // note), with its vintage (the row names the wine when shown from the database); one
        // stored already stays as it is.
        Object object = item.getObject();
        ReviewBackend review = object instanceof UserVintageBackend ? ((UserVintageBackend) object).review : null;
        if (review != null && DatabaseHelper.getReviewDao().queryBuilder().where(ReviewDao.Properties.Id.eq(review.getId())).count() == 0) {
            review.activityId = item.id;
            if (((UserVintageBackend) object).vintage != null) {
                ImageUrlHelper.saveVintage(((UserVintageBackend) object).vintage, true);
                review.vintageId = ((UserVintageBackend) object).vintage.getId();
            }
            ReviewStore.save(review, 0, null, false);
        }
        // Its likes and comments counts are kept under the activity's id.
        if (item.statistics != null) {
            item.statistics.id = item.id;
            DatabaseHelper.getActivityStatisticsDao().insertOrReplace(item.statistics);
            activity.activity_statistics_id = item.id;
        }
        // The user's own context of the activity (their like) stays when it is stored again.
        Activity stored = DatabaseHelper.getActivityDao().load(item.id);
        if (stored != null) {
            activity.user_context_id = stored.user_context_id;
        }
        DatabaseHelper.getActivityDao().insertOrReplace(activity);
        if (view != null) {
            ViewToActivity viewToActivity = new ViewToActivity();
            viewToActivity.activityId = item.id;
            viewToActivity.view = view.number();
            DatabaseHelper.getDaoSession().getViewToActivityDao().insert(viewToActivity);
        }
    }

    public static void save(List<ActivityItem> items, ViewToActivity.ViewType view) {
        for (ActivityItem item : items) {
            save(item, view);
        }
    }
}
