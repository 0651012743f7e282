package android.support.v4.media;

import android.net.Uri;

import converters.UriConverter;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Binds a Uri through its converter to a greenDAO statement.
 */
public final class c_2 {

    private c_2() {
    }

    /** Binds the converted text of uri at the 1-based index. */
    public static void m(UriConverter converter, Uri uri, DatabaseStatement stmt, int index) {
        stmt.bindString(index, converter.uriToString(uri));
    }
}
