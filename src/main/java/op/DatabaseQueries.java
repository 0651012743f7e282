package op;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

/**
 * The signed-in user's wine preferences (styles, regions, grapes) in the local database.
 */
public final class DatabaseQueries {

    private DatabaseQueries() {
    }

    /** The user's preferences of one kind of object, in storage order. */
    public static List<UserWinePreference> getUserWinePreferences(ObjectTypeId objectTypeId, long userId) {
        return new ArrayList<>(DatabaseHelper.getDaoSession().getUserWinePreferenceDao().queryBuilder()
                .where(UserWinePreferenceDao.Properties.UserId.eq(userId),
                        UserWinePreferenceDao.Properties.ObjectTypeId.eq(objectTypeId.name()))
                .list());
    }

    /**
     * How the signed-in user's preference for the object came about (stated or worked out from
     * ratings), or null when the user has none.
     */
    public static TypeOf getTypeOf(ObjectTypeId objectTypeId, long objectId) {
        UserWinePreference preference = DatabaseHelper.getDaoSession().getUserWinePreferenceDao().queryBuilder()
                .where(UserWinePreferenceDao.Properties.UserId.eq(CoreApplication.getUserId()),
                        UserWinePreferenceDao.Properties.ObjectTypeId.eq(objectTypeId.name()),
                        UserWinePreferenceDao.Properties.ObjectId.eq(objectId))
                .limit(1).unique();
        return preference == null ? null : preference.typeOf;
    }
}
