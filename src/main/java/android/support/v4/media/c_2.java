package android.support.v4.media;

import android.content.SharedPreferences;
import android.net.Uri;

import converters.UriConverter;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Binds a Uri through its converter to a greenDAO statement; stores one boolean preference.
 */
public final class c_2 {

    private c_2() {
    }

    /** Binds the converted text of uri at the 1-based index. */
    public static void m(UriConverter converter, Uri uri, DatabaseStatement stmt, int index) {
        stmt.bindString(index, converter.uriToString(uri));
    }

    /** Stores the boolean under the key and applies the change. */
    public static void l(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
