package dalrorel;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;

import database.DatabaseHelper;
import taste.StyleTaste;

/**
 * Reads a user's taste of a wine style from the local database.
 */
public final class DalroRelHelper {

    private DalroRelHelper() {
    }

    /** The user's summary for the style, or null when the user has none stored. */
    public static StyleTaste.Summary getStyleSummary(long userId, long styleId) {
        UserWineStyle userStyle = DatabaseHelper.getUserWineStyleDao().queryBuilder()
                .where(UserWineStyleDao.Properties.User_id.eq(userId), UserWineStyleDao.Properties.Style_id.eq(styleId))
                .limit(1).unique();
        return userStyle == null ? null : new StyleTaste.Summary(userStyle.getRatings_average(), userStyle.getRatings_count());
    }
}
