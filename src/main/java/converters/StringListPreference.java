/*
 * Splits a comma-joined string into its tokens as they stand, without trimming; null or empty
 * input gives an empty list.
 */
package converters;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class StringListPreference extends CommaListConverter {
    
    public final ArrayList<String> convertToEntityProperty(String joined) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(joined)) {
            // split drops trailing empty tokens but keeps inner ones, so "a,,b," gives [a, "", b].
            String[] tokens = joined.split(",");
            if (tokens.length > 0) {
                Collections.addAll(list, tokens);
            }
        }
        return list;
    }
}
