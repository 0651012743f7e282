package app.support;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import database.DatabaseHelper;

/**
 * Whether a vintage is on the current user's wishlist.
 */
public final class WishlistHelper {

    private WishlistHelper() {
    }

    /**
     * True when the given entry is wishlisted, or when the user has any wishlisted entry stored
     * for the vintage.
     */
    public static boolean isWishlisted(UserVintage userVintage, Vintage vintage) {
        if (userVintage != null && userVintage.getWishlisted_at() != null) {
            return true;
        }
        if (vintage == null) {
            return false;
        }
        return DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintage.getId()),
                        UserVintageDao.Properties.Wishlisted_at.isNotNull())
                .count() > 0;
    }
}
