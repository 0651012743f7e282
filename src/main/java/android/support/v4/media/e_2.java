package android.support.v4.media;

import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import converters.UriConverter;

/**
 * Binds a Uri through its converter to a platform statement.
 */
public final class e_2 {

    private e_2() {
    }

    /** Binds the converted text of uri at the 1-based index. */
    public static void i(UriConverter converter, Uri uri, SQLiteStatement stmt, int index) {
        stmt.bindString(index, converter.uriToString(uri));
    }

    /** Logs the message and the value joined as an error under the tag. */
    public static void j(String message, String value, String tag) {
        Log.e(tag, message + value);
    }
}
