/*
 * Converts between a comma-joined string and a list of WineType. Each token is first read as a
 * base-10 number and turned into a WineType by Gson, with UNKNOWN standing in when Gson finds no
 * match. A token that is not an integer is tried as a constant name instead. Writing maps each
 * type to its number() and leaves the joining to CommaListConverter.
 */
package converters;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.soltator.databasemanager.othermodels.WineType;

import java.util.ArrayList;

public final class WineTypeListPreference extends CommaListConverter {
    
    public final ArrayList<WineType> convertToEntityProperty(String joined) {
        ArrayList<WineType> list = new ArrayList<>();
        if (!TextUtils.isEmpty(joined)) {
            String[] tokens = joined.split(",");
            if (tokens.length > 0) {
                for (String token : tokens) {
                    try {
                        Integer number = Integer.parseInt(token, 10);
                        // Gson reads the number's text as a WineType and returns null when no
                        // constant matches it.
                        WineType wineType = (number != null) ? new Gson().fromJson(number.toString(), WineType.class) : WineType.UNKNOWN;
                        if (wineType == null) {
                            wineType = WineType.UNKNOWN;
                        }
                        list.add(wineType);
                    } catch (NumberFormatException e) {
                        Log.w("i", "NumberFormatException: " + e);
                        try {
                            list.add(WineType.valueOf(token));
                        } catch (Exception ex) {
                            Log.w("i", "Exception: " + ex);
                        }
                    }
                }
            }
        }
        return list;
    }
    
    @Override
    public final String convertToDatabaseValue(ArrayList values) {
        // Empty input passes null to super.convertToDatabaseValue, not an empty list; otherwise each type is passed as
        // its number.
        ArrayList<Integer> ints = !values.isEmpty() ? new ArrayList<Integer>() : null;
        if (!values.isEmpty()) {
            for (WineType value : (ArrayList<WineType>) values) {
                // Each type is stored as the integer that number() gives.
                ints.add(value.number());
            }
        }
        return super.convertToDatabaseValue(ints);
    }
}
