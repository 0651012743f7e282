package converters;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Base of the converters that keep a list in one text column as comma-separated values.
 */
public abstract class CommaListConverter {

    /** The values joined with commas; null stays null. */
    public String convertToDatabaseValue(ArrayList values) {
        if (values == null) {
            return null;
        }
        return TextUtils.join(",", values);
    }
}
