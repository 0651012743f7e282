package app.support;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import database.DatabaseHelper;

/**
 * Keeps a user's standing in a wine style, as the backend sent it, in the local database.
 */
public final class UserWineStyleStore {

    private UserWineStyleStore() {
    }

    /**
     * Stores the standing and its rankings over the row of the same user and style, if there is
     * one. The flag is not read here.
     */
    public static void save(Context context, UserWineStyleBackend backend, boolean flag) {
        UserWineStyle row = DatabaseHelper.getUserWineStyleDao().queryBuilder()
                .where(UserWineStyleDao.Properties.User_id.eq(backend.user_id),
                        UserWineStyleDao.Properties.Style_id.eq(backend.style_id))
                .limit(1).unique();
        if (row == null) {
            row = new UserWineStyle();
            row.user_id = backend.user_id;
            row.style_id = backend.style_id;
        }
        row.level_id = backend.level_id;
        row.ratings_average = backend.ratings_average;
        row.ratings_count = backend.ratings_count;
        if (backend.rankings != null) {
            row.country_ranking_id = saveRanking(backend.rankings.country);
            row.friends_ranking_id = saveRanking(backend.rankings.friends);
        }
        DatabaseHelper.getUserWineStyleDao().insertOrReplace(row);
    }

    private static Long saveRanking(Ranking ranking) {
        if (ranking == null) {
            return null;
        }
        DatabaseHelper.getDaoSession().getRankingDao().insertOrReplace(ranking);
        return ranking.getId();
    }
}
