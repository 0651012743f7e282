package converters;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class StringListPreference extends androidx.preference.b_2 {
    
    /**
     * Tokens are kept untrimmed; trailing empties are dropped, so "a,b," gives [a, b].
     */
    public final ArrayList<String> D4(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            String[] tokens = str.split(",");
            if (tokens.length > 0) {
                Collections.addAll(list, tokens);
            }
        }
        return list;
    }
}
