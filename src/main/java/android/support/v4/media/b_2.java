package android.support.v4.media;

import android.database.Cursor;
import android.net.Uri;

import converters.UriConverter;

/**
 * Reads a Uri column through its converter; lists the row view types of self-rendering rows;
 * ends a string built in a builder.
 */
public final class b_2 {

    private b_2() {
    }

    /** The Uri stored as text in the cursor's column at index. */
    public static Uri e(Cursor cursor, int index, UriConverter converter) {
        return converter.parseUri(cursor.getString(index));
    }

    /**
     * The view types of self-rendering list rows (a header row and an item row), so a list
     * adapter's view type count is the length of this array.
     */
    public static int[] _values() {
        return new int[]{0, 1};
    }

    /** The sum of four ints. */
    public static int d(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /** The builder's text followed by the two strings. */
    public static String g(StringBuilder builder, String text, String end) {
        return builder.append(text).append(end).toString();
    }
}
