package android.support.v4.media;

import com.soltator.CoreApplication;

import com.google.gson.Gson;

/**
 * Reads JSON stored in a database column, and sets a flag in the app's preferences.
 */
public final class a_2 {

    private a_2() {
    }

    /** Parses json into an instance of type. */
    public static Object e(Class<?> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** Stores the boolean under key in the app's preferences. */
    public static void n(CoreApplication application, String key, boolean value) {
        application.getPreferences().edit().putBoolean(key, value).apply();
    }

    /** prefix followed by value. */
    public static String g(String prefix, int value) {
        return prefix + value;
    }
}
