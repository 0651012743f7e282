/*
 * Maps a WineType to its number and back, reading the number through Gson's enum handling; null
 * input or an unmatched number gives UNKNOWN.
 */
package converters;

import com.google.gson.Gson;
import com.soltator.databasemanager.othermodels.WineType;

/**
 * WineType converter.
 *
 */
public final class WineTypeNumberConverter {
    
    public static Integer toNumber(WineType value) {
        // Requires a non-null value; null throws NullPointerException here.
        return value.number();
    }
    
    public static WineType fromNumber(Integer number) {
        if (number != null) {
            WineType wineType = new Gson().fromJson(number.toString(), WineType.class);
            return wineType != null ? wineType : WineType.UNKNOWN;
        } else {
            return WineType.UNKNOWN;
        }
    }
}
