package com.soltator;

import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import database.DatabaseHelper;
import sorting.SortType;

/**
 * Counts and lists of the signed-in user's wines read from the local database, for the profile, and
 * the query of a user's wine list.
 */
public final class WineQueryBuilder {

    private WineQueryBuilder() {
    }

    /** The user's wines with a drinking window ([0]) and the user's wines with bottles in the cellar ([1], the profile's Cellar). */
    public static int[] getScanCounts(Database database, long userId) {
        String[] args = {String.valueOf(userId)};
        return new int[]{
                count(database, "SELECT COUNT(*) FROM USER_VINTAGE WHERE USER_ID = ? AND DRINKING_WINDOW_ID IS NOT NULL", args),
                count(database, "SELECT COUNT(*) FROM USER_VINTAGE WHERE USER_ID = ? AND CELLAR_COUNT > 0", args)};
    }

    /** The user's ratings (the profile's Ratings, as the rating list lists them). */
    public static int getCellarCount() {
        return (int) DatabaseHelper.getReviewDao().queryBuilder()
                .where(ReviewDao.Properties.UserId.eq(CoreApplication.getUserId()))
                .count();
    }

    /** The user's wishlisted wines (the profile's Wishlist). */
    public static int getFollowerCount() {
        return (int) DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), UserVintageDao.Properties.Wishlisted_at.isNotNull())
                .count();
    }

    /** The user's scanned wines, the latest scan first. */
    public static List<UserVintage> getRecentVintages() {
        return DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), UserVintageDao.Properties.Scanned_at.isNotNull())
                .orderDesc(UserVintageDao.Properties.Scanned_at)
                .list();
    }

    /**
     * The wine list of a user (cellarId): one row per wine of the list with every
     * UserVintageUnified.CustomColumns column, in that order, then the USER_VINTAGE columns (aliased
     * UV). A country code or region name that is not empty keeps only that country's or region's
     * wines. SECTION is the row's header under the sort (the month it was added, a price band of
     * 10, the whole rating, the winery's initial, the drinking window's first year, the year). The
     * query ends with its GROUP BY, so a HAVING and the list's ORDER BY may follow; the order is
     * the list's (neither resources nor ascending change the query). Its values are parameters,
     * bound by args in the same order.
     */
    public static String build(Resources resources, SortType sortType, String country, String region, long cellarId, boolean ascending) {
        return "SELECT " + section(sortType) + " AS SECTION, V.YEAR AS VINTAGE_YEAR_UNI, W.NAME AS WINE_NAME_UNI,"
                + " WY.NAME AS WINERY_NAME_UNI, RG.NAME AS REGION_NAME_UNI, RG.COUNTRY AS COUNTRY_CODE,"
                + " VS.RATINGS_AVERAGE AS VINTAGE_STATISTICS_AVG_RATING, MD.AMOUNT AS MEDIAN_AMOUNT, NULL AS MEDIAN_TYPE,"
                + " MP._id AS MARKET_PRICE_ID, MP.AMOUNT AS MARKET_PRICE_AMOUNT, MP.TYPE AS MARKET_PRICE_TYPE,"
                + " PP.NAME AS PRICE_PLACE_NAME, PR.AMOUNT AS PRICE_AMOUNT, PR.AMOUNT AS PRICE_AMOUNT_UNI,"
                + " PR.BOTTLE_QUANTITY AS PRICE_BOTTLE_QUANTITY, PR.CURRENCY AS PRICE_CURRENCY, RV.ID AS _REVIEW_ID,"
                + " RV._id AS LOCAL_REVIEW_ID, RV.NOTE AS REVIEW_NOTE, RV.CREATED_AT AS REVIEW_DATE, RV.RATING AS REVIEW_RATING,"
                + " RV.ACTIVITY_ID AS REVIEW_ACTIVITY_ID, LS.MATCH_STATUS AS MATCH_STATUS, LS.UPLOAD_STATUS AS UPLOAD_STATUS,"
                + " 0 AS FEATURED, SP.NAME AS PLACE_NAME, DW.START_YEAR AS DRINKING_WINDOW_START_YEAR,"
                + " DW.END_YEAR AS DRINKING_WINDOW_END_YEAR, AST.COMMENTS_COUNT AS ACTIVITY_STATISTICS_COMMENTS_COUNT,"
                + " AST.LIKES_COUNT AS ACTIVITY_STATISTICS_LIKES_COUNT, VS.RATINGS_AVERAGE AS STATISTICS_RATINGS_AVERAGE_UNI,"
                + " PA.CURRENCY AS CURRENCY, LS.IMAGE_ID AS USER_IMAGE, COALESCE(V.IMAGE_ID, W.IMAGE_ID) AS IMAGE,"
                + " CASE WHEN RV._id IS NOT NULL THEN 'WAS_RATED' END AS ACTION,"
                + " CASE WHEN W.NON_VINTAGE = 1 THEN 'NON_VINTAGE' WHEN V.YEAR GLOB '[0-9][0-9][0-9][0-9]' THEN 'YEAR'"
                + " WHEN V._id IS NOT NULL THEN 'UNKNOWN_VINTAGE' END AS VINTAGE_TYPE,"
                + " VS.RATINGS_COUNT AS VINTAGE_STATISTICS_RATING_COUNT, UV.*"
                + " FROM USER_VINTAGE UV"
                + " LEFT JOIN VINTAGE V ON V._id = UV.VINTAGE_ID"
                + " LEFT JOIN WINE W ON W._id = V.WINE_ID"
                + " LEFT JOIN WINERY WY ON WY._id = W.WINERY_ID"
                + " LEFT JOIN REGION RG ON RG._id = W.REGION_ID"
                + " LEFT JOIN VINTAGE_STATISTICS VS ON VS._id = V.LOCAL_STATISTICS_ID"
                + " LEFT JOIN PRICE_AVAILABILITY PA ON PA._id = V.PRICE_AVAILABILITY_ID"
                + " LEFT JOIN MEDIAN MD ON MD._id = PA.MEDIAN_ID"
                + " LEFT JOIN MARKET_PRICE MP ON MP._id = PA.MARKET_PRICE_ID"
                + " LEFT JOIN PRICE PR ON PR._id = UV.PRICE_ID"
                + " LEFT JOIN PLACE PP ON PP._id = PR.LOCATION_ID"
                + " LEFT JOIN PLACE SP ON SP._id = UV.SCAN_LOCATION_ID"
                + " LEFT JOIN REVIEW RV ON RV._id = UV.LOCAL_REVIEW_ID"
                + " LEFT JOIN ACTIVITY_STATISTICS AST ON AST._id = RV.ACTIVITY_ID"
                + " LEFT JOIN DRINKING_WINDOW DW ON DW._id = UV.DRINKING_WINDOW_ID"
                + " LEFT JOIN LABEL_SCAN LS ON LS._id = UV.LOCAL_LABEL_ID"
                + " WHERE UV.USER_ID = ?"
                + (TextUtils.isEmpty(country) ? "" : " AND RG.COUNTRY = ?")
                + (TextUtils.isEmpty(region) ? "" : " AND RG.NAME = ?")
                + " GROUP BY UV._id";
    }

    /**
     * The values of build's query (the user, then the country and region when given), followed by
     * more values for what is appended to it.
     */
    public static String[] args(String country, String region, long cellarId, String... more) {
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(cellarId));
        if (!TextUtils.isEmpty(country)) {
            args.add(country);
        }
        if (!TextUtils.isEmpty(region)) {
            args.add(region);
        }
        args.addAll(Arrays.asList(more));
        return args.toArray(new String[0]);
    }

    /** The header of a row under the sort. */
    private static String section(SortType sortType) {
        switch (sortType) {
            case PRICE_HIGHEST:
            case PRICE_LOWEST: {
                String band = "CAST(PR.AMOUNT / 10 AS INTEGER) * 10";
                return "CASE WHEN PR.AMOUNT IS NOT NULL THEN (" + band + ") || ' - ' || (" + band + " + 10) END";
            }
            case AVERAGE_RATING:
                return "CAST(VS.RATINGS_AVERAGE AS INTEGER)";
            case MY_RATING:
                return "CAST(RV.RATING AS INTEGER)";
            case WINERY:
                return "UPPER(SUBSTR(WY.NAME, 1, 1))";
            case DRINKING_WINDOW:
                return "DW.START_YEAR";
            case VINTAGE_YEAR:
                return "V.YEAR";
            default:
                return "STRFTIME('%Y-%m', UV.CREATED_AT / 1000, 'unixepoch')";
        }
    }

    private static int count(Database database, String sql, String[] args) {
        try (Cursor cursor = database.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
