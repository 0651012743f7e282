/*
 * Parses a comma-joined string of base-10 longs into a list, for example "7,42" gives [7, 42];
 * null or empty input gives an empty list.
 */
package converters;

import android.text.TextUtils;

import java.util.ArrayList;

public final class LongListPreference extends CommaListConverter {
    
    public final ArrayList<Long> convertToEntityProperty(String joined) {
        ArrayList<Long> list = new ArrayList<>();
        if (!TextUtils.isEmpty(joined)) {
            String[] tokens = joined.split(",");
            if (tokens.length > 0) {
                for (String token : tokens) {
                    // A blank or non-numeric token throws NumberFormatException.
                    list.add(Long.parseLong(token, 10));
                }
            }
        }
        return list;
    }
}
