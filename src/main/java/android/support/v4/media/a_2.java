package android.support.v4.media;

import com.google.gson.Gson;

/**
 * Reads JSON stored in a database column.
 */
public final class a_2 {

    private a_2() {
    }

    /** Parses json into an instance of type. */
    public static Object e(Class<?> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** prefix followed by value. */
    public static String g(String prefix, int value) {
        return prefix + value;
    }
}
