package stats;

import android.database.DatabaseUtils;
import android.util.Pair;

import database.DatabaseHelper;

/**
 * Counts behind the "you tried" subtitles of the taste profile: how many styles, regions or
 * grapes the user has rated, out of how many the local database knows.
 */
public final class TasteStatistics {

    private TasteStatistics() {
    }

    public static Pair<Integer, Integer> getStyleStats(long userId) {
        return stats("SELECT count(*) FROM USER_WINE_STYLE WHERE USER_ID = ?", "WINE_STYLE", userId);
    }

    public static Pair<Integer, Integer> getRegionStats(long userId) {
        return stats("SELECT count(*) FROM USER_RATED_REGION WHERE USER_ID = ?", "REGION", userId);
    }

    public static Pair<Integer, Integer> getGrapeStats(long userId) {
        return stats("SELECT count(*) FROM USER_RATED_GRAPE WHERE USER_ID = ?", "GRAPE", userId);
    }

    private static Pair<Integer, Integer> stats(String triedQuery, String table, long userId) {
        long tried = DatabaseUtils.longForQuery(DatabaseHelper.getInstance().database, triedQuery, new String[]{String.valueOf(userId)});
        long total = DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance().database, table);
        return new Pair<>((int) tried, (int) total);
    }
}
