package com.soltator;

import android.database.Cursor;

import com.soltator.databasemanager.vivinomodels.OtherFollowersDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.greenrobot.greendao.database.Database;

import java.util.List;

import database.DatabaseHelper;

/**
 * Counts and lists of the signed-in user's wines read from the local database, for the profile.
 */
public final class WineQueryBuilder {

    private WineQueryBuilder() {
    }

    /** The user's wines with a drinking window ([0]) and the user's scanned wines ([1]). */
    public static int[] getScanCounts(Database database, long userId) {
        String[] args = {String.valueOf(userId)};
        return new int[]{
                count(database, "SELECT COUNT(*) FROM USER_VINTAGE WHERE USER_ID = ? AND DRINKING_WINDOW_ID IS NOT NULL", args),
                count(database, "SELECT COUNT(*) FROM USER_VINTAGE WHERE USER_ID = ? AND SCANNED_AT IS NOT NULL", args)};
    }

    /** The user's wines with bottles in the cellar. */
    public static int getCellarCount() {
        return (int) DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), UserVintageDao.Properties.Cellar_count.gt(0))
                .count();
    }

    /** The people who follow the user. */
    public static int getFollowerCount() {
        return (int) DatabaseHelper.getDaoSession().getOtherFollowersDao().queryBuilder()
                .where(OtherFollowersDao.Properties.Is_follow.eq(true))
                .count();
    }

    /** The user's scanned wines, the latest scan first. */
    public static List<UserVintage> getRecentVintages() {
        return DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), UserVintageDao.Properties.Scanned_at.isNotNull())
                .orderDesc(UserVintageDao.Properties.Scanned_at)
                .list();
    }

    private static int count(Database database, String sql, String[] args) {
        try (Cursor cursor = database.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
