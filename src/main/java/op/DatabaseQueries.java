package op;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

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
        UserWinePreference preference = getUserWinePreference(objectTypeId, objectId);
        return preference == null ? null : preference.typeOf;
    }

    /** The signed-in user's preference for the object, or null when the user has none. */
    public static UserWinePreference getUserWinePreference(ObjectTypeId objectTypeId, long objectId) {
        return DatabaseHelper.getDaoSession().getUserWinePreferenceDao().queryBuilder()
                .where(UserWinePreferenceDao.Properties.UserId.eq(CoreApplication.getUserId()),
                        UserWinePreferenceDao.Properties.ObjectTypeId.eq(objectTypeId.name()),
                        UserWinePreferenceDao.Properties.ObjectId.eq(objectId))
                .limit(1).unique();
    }

    /**
     * Stores the signed-in user's stated preference for the object in the group (liked or not for
     * them), keeping the row already stored for it.
     */
    public static void saveDeclaredPreference(ObjectTypeId objectTypeId, long objectId, WinePreferenceGroup group) {
        UserWinePreference preference = getUserWinePreference(objectTypeId, objectId);
        if (preference == null) {
            preference = new UserWinePreference();
            preference.userId = CoreApplication.getUserId();
            preference.objectId = objectId;
            preference.objectTypeId = objectTypeId;
        }
        preference.typeOf = TypeOf.DECLARED;
        preference.winePreferenceGroup = group;
        DatabaseHelper.getDaoSession().getUserWinePreferenceDao().insertOrReplace(preference);
    }
}
