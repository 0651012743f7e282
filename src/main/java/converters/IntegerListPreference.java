package converters;

import android.text.TextUtils;

import java.util.ArrayList;

public final class IntegerListPreference extends androidx.preference.b_2 {
    
    /**
     * Null or empty input gives an empty list; any non-integer token, including padded ones,
     * throws NumberFormatException.
     */
    public final ArrayList<Integer> D4(String str) {
        ArrayList<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            String[] tokens = str.split(",");
            if (tokens.length > 0) {
                for (String token : tokens) {
                    list.add(Integer.parseInt(token, 10));
                }
            }
        }
        return list;
    }
}
