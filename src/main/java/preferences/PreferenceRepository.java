package preferences;

import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.ArrayList;

import database.DatabaseHelper;
import regions.RegionRankings;

/** A user's taste profile as stored in the local database. */
public final class PreferenceRepository {
    private PreferenceRepository() {
    }

    /**
     * The user's achievements: one per wine style the user has a standing in, with the user's rank
     * in their country and, when withRegions, the region of the style.
     */
    public static ArrayList<RegionRankings.Region1> getAchievements(long userId, boolean withRegions) {
        ArrayList<RegionRankings.Region1> achievements = new ArrayList<>();
        for (UserWineStyle standing : DatabaseHelper.getUserWineStyleDao().queryBuilder()
                .where(UserWineStyleDao.Properties.User_id.eq(userId)).list()) {
            RegionRankings.Region1 achievement = new RegionRankings.Region1();
            if (standing.country_ranking_id != null) {
                Ranking ranking = DatabaseHelper.getDaoSession().getRankingDao().load(standing.country_ranking_id);
                achievement.rank = ranking != null ? ranking.getRank() : null;
            }
            if (withRegions && standing.style_id != null) {
                WineStyle style = DatabaseHelper.getWineStyleDao().load(standing.style_id);
                if (style != null && style.region_id != null) {
                    achievement.region = DatabaseHelper.getRegionDao().load(style.region_id);
                }
            }
            achievements.add(achievement);
        }
        return achievements;
    }
}
