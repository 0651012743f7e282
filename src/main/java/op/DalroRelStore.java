/*
 * Reads the signed-in user's UserWineStyle rows through the DAO query builder and turns each row
 * into a WineProfile.Region2 entry. Both lookups filter on CoreApplication.getUserId() and share
 * the private entry mapper, so one style and the full list come out in the same shape.
 */
package op;

import android.content.Context;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.ArrayList;

import database.DatabaseHelper;
import dp.WineProfile;

/**
 * The styles of the signed-in user's taste profile, from the local database.
 */
public final class DalroRelStore {

    private DalroRelStore() {
    }

    /** The user's entry for the style, or null when the user has none. */
    public static WineProfile.Region2 getStyleEntry(Context context, long styleId) {
        // The limit(1) keeps unique() to at most one row, so the result is that row or null.
        UserWineStyle userStyle = DatabaseHelper.getUserWineStyleDao().queryBuilder()
                .where(UserWineStyleDao.Properties.User_id.eq(CoreApplication.getUserId()),
                        UserWineStyleDao.Properties.Style_id.eq(styleId))
                .limit(1).unique();
        return userStyle == null ? null : entry(userStyle);
    }

    /** The user's entries of all styles. */
    public static ArrayList<WineProfile.Region2> getStyleEntries(Context context) {
        ArrayList<WineProfile.Region2> entries = new ArrayList<>();
        for (UserWineStyle userStyle : DatabaseHelper.getUserWineStyleDao().queryBuilder()
                .where(UserWineStyleDao.Properties.User_id.eq(CoreApplication.getUserId())).list()) {
            entries.add(entry(userStyle));
        }
        return entries;
    }

    private static WineProfile.Region2 entry(UserWineStyle userStyle) {
        WineStyle style = userStyle.getWineStyle();
        // The country code stays null when the style, or its local region, is missing.
        String countryCode = style != null && style.getLocal_region() != null ? style.getLocal_region().getCountry() : null;
        Float average = userStyle.getRatings_average();
        Integer count = userStyle.getRatings_count();
        // Missing ratings become zero, so a style with no ratings gives average 0.0 and count 0.
        // The style id fills both the first and the last argument, and every entry is marked
        // INFERRED.
        return new WineProfile.Region2(userStyle.getStyle_id(), style != null ? style.getName() : null,
                average != null ? average : 0f, count != null ? count : 0, TypeOf.INFERRED, countryCode, userStyle.getStyle_id());
    }
}
