package androidx.preference;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Base of the converters that keep a list in one text column as comma-separated values.
 */
public abstract class b_2 {

    /** The values joined with commas; null stays null. */
    public String Y0(ArrayList values) {
        if (values == null) {
            return null;
        }
        return TextUtils.join(",", values);
    }
}
