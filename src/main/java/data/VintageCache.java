package data;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The vintages the market's bands last showed, kept in memory by id.
 */
public final class VintageCache {
    private static final Map<Long, Vintage> vintages = new ConcurrentHashMap<>();

    private VintageCache() {
    }

    /** Keeps the vintages (those with an id), replacing earlier copies. */
    public static void store(List<Vintage> list) {
        for (Vintage vintage : list) {
            if (vintage.getId() != null) {
                vintages.put(vintage.getId(), vintage);
            }
        }
    }
}
