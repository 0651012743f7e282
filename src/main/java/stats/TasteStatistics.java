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
        return stats("SELECT count(*) FROM USER_WINE_STYLE WHERE USER_ID = ?", "WINE_STYLE", String.valueOf(userId));
    }

    public static Pair<Integer, Integer> getRegionStats(long userId) {
        return stats("SELECT count(*) FROM USER_RATED_REGION WHERE USER_ID = ?", "REGION", String.valueOf(userId));
    }

    public static Pair<Integer, Integer> getGrapeStats(long userId) {
        // The rated grapes table holds the signed-in user's grapes only (RatedGrapeStore): no user column.
        return stats("SELECT count(*) FROM USER_RATED_GRAPE", "GRAPE");
    }

    private static Pair<Integer, Integer> stats(String triedQuery, String table, String... args) {
        long tried = DatabaseUtils.longForQuery(DatabaseHelper.getInstance().database, triedQuery, args);
        long total = DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance().database, table);
        return new Pair<>((int) tried, (int) total);
    }
}
