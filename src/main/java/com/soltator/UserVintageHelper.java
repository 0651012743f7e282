package com.soltator;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.util.List;

import database.DatabaseHelper;

/**
 * The signed-in user's wines as stored locally.
 */
public final class UserVintageHelper {

    private UserVintageHelper() {
    }

    /** The wines the signed-in user has rated, latest first. */
    public static List<UserVintage> getUserVintages() {
        return DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()))
                .whereOr(UserVintageDao.Properties.Review_id.isNotNull(), UserVintageDao.Properties.Local_review_id.isNotNull())
                .orderDesc(UserVintageDao.Properties.Created_at)
                .list();
    }
}
