/*
 * Parses a comma-joined string of base-10 integers into a list, for example "3,10" gives [3, 10];
 * null or empty input gives an empty list.
 */
package converters;

import android.text.TextUtils;

import java.util.ArrayList;

public final class IntegerListPreference extends CommaListConverter {
    
    public final ArrayList<Integer> convertToEntityProperty(String joined) {
        ArrayList<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(joined)) {
            String[] tokens = joined.split(",");
            if (tokens.length > 0) {
                for (String token : tokens) {
                    // A blank or non-numeric token makes parseInt throw NumberFormatException.
                    list.add(Integer.parseInt(token, 10));
                }
            }
        }
        return list;
    }
}
