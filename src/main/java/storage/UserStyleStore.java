package storage;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;

import java.util.List;

import database.DatabaseHelper;

/**
 * Keeps the wine styles the backend last sent for a user in the local database.
 */
public final class UserStyleStore {

    private UserStyleStore() {
    }

    /** Replaces the user's stored styles with styles, each stored under the user's id. */
    public static void save(long userId, List<? extends UserWineStyle> styles) {
        UserWineStyleDao dao = DatabaseHelper.getUserWineStyleDao();
        dao.queryBuilder().where(UserWineStyleDao.Properties.User_id.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
        if (styles == null) {
            return;
        }
        for (UserWineStyle style : styles) {
            style.user_id = userId;
        }
        dao.insertOrReplaceInTx((List<UserWineStyle>) styles);
    }
}
