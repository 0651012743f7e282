package android.support.v4.media;

import android.database.Cursor;
import android.net.Uri;

import converters.UriConverter;

/**
 * Reads a Uri column through its converter.
 */
public final class b_2 {

    private b_2() {
    }

    /** The Uri stored as text in the cursor's column at index. */
    public static Uri e(Cursor cursor, int index, UriConverter converter) {
        return converter.parseUri(cursor.getString(index));
    }

    /** The sum of four ints. */
    public static int d(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
