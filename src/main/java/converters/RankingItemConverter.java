package converters;

import com.google.gson.Gson;
import com.soltator.databasemanager.othermodels.RankingItem;

/**
 * Converter for RankingItem.
 */
public final class RankingItemConverter {
    
    /**
     * RankingItem => JSON.
     *
     * @param value RankingItem to convert.
     */
    public static String toJson(RankingItem value) {
        // Gson writes a null RankingItem as the text "null", not as a null value.
        return new Gson().toJson(value);
    }
    
    /**
     * JSON => RankingItem.
     *
     * @param json JSON string to parse.
     */
    public static RankingItem fromJson(String json) {
        // A null stored value gives a null RankingItem without parsing.
        if (json != null) {
            return new Gson().fromJson(json, RankingItem.class);
        } else {
            return null;
        }
    }
}
