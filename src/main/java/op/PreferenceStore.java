package op;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

import database.DatabaseHelper;

/**
 * Keeps the user's stored wine preferences (USER_WINE_PREFERENCE) in step with the styles,
 * regions and grapes in the user's own tables.
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    /** Deletes the user's style preferences of the group. */
    public static void clearStyles(long userId, WinePreferenceGroup group) {
        clear(userId, ObjectTypeId.STYLE, group);
    }

    /** Deletes the user's region preferences of the group. */
    public static void clearRegions(long userId, WinePreferenceGroup group) {
        clear(userId, ObjectTypeId.REGION, group);
    }

    /** Deletes the user's grape preferences of the group. */
    public static void clearGrapes(long userId, WinePreferenceGroup group) {
        clear(userId, ObjectTypeId.GRAPE, group);
    }

    /**
     * Stores an INTERESTED preference of the user for each object in the user's table (its
     * object id in idColumn) that the object table holds.
     */
    public static void insertPreferences(String userTable, String objectTable, String idColumn, long userId, ObjectTypeId type) {
        DatabaseHelper.getInstance().db.execSQL("INSERT INTO " + UserWinePreferenceDao.TABLENAME
                + " (" + UserWinePreferenceDao.Properties.UserId.columnName
                + ", " + UserWinePreferenceDao.Properties.ObjectId.columnName
                + ", " + UserWinePreferenceDao.Properties.ObjectTypeId.columnName
                + ", " + UserWinePreferenceDao.Properties.WinePreferenceGroup.columnName
                + ") SELECT DISTINCT ?, u." + idColumn + ", ?, ? FROM " + userTable + " u JOIN " + objectTable
                + " o ON o.rowid = u." + idColumn,
                new Object[]{userId, type.name(), WinePreferenceGroup.INTERESTED.name()});
    }

    /**
     * Deletes the user's preferences of the type whose object is no longer both in the user's
     * table and in the object table.
     */
    public static void removePreferences(String userTable, String objectTable, String idColumn, long userId, ObjectTypeId type) {
        DatabaseHelper.getInstance().db.execSQL("DELETE FROM " + UserWinePreferenceDao.TABLENAME
                + " WHERE " + UserWinePreferenceDao.Properties.UserId.columnName + " = ? AND "
                + UserWinePreferenceDao.Properties.ObjectTypeId.columnName + " = ? AND "
                + UserWinePreferenceDao.Properties.ObjectId.columnName + " NOT IN (SELECT u." + idColumn
                + " FROM " + userTable + " u JOIN " + objectTable + " o ON o.rowid = u." + idColumn + ")",
                new Object[]{userId, type.name()});
    }

    private static void clear(long userId, ObjectTypeId type, WinePreferenceGroup group) {
        DatabaseHelper.getInstance().db.execSQL("DELETE FROM " + UserWinePreferenceDao.TABLENAME
                + " WHERE " + UserWinePreferenceDao.Properties.UserId.columnName + " = ? AND "
                + UserWinePreferenceDao.Properties.ObjectTypeId.columnName + " = ? AND "
                + UserWinePreferenceDao.Properties.WinePreferenceGroup.columnName + " = ?",
                new Object[]{userId, type.name(), group.name()});
    }
}
