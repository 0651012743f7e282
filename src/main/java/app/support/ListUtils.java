package app.support;

import java.util.Collection;

/**
 * Helpers for lists of values sent to the backend.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** The values joined with commas, leaving out nulls: [1, null, 3] gives "1,3". */
    public static String joinWithoutNulls(Collection<?> values) {
        StringBuilder joined = new StringBuilder();
        for (Object value : values) {
            if (value != null) {
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(value);
            }
        }
        return joined.toString();
    }
}
