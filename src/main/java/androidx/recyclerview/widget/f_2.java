package androidx.recyclerview.widget;

import android.content.SharedPreferences;

/**
 * Preferences helper: stores one string value.
 */
public final class f_2 {

    private f_2() {
    }

    public static void k(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
