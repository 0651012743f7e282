package util;

import android.content.Context;
import android.text.TextUtils;

import com.soltator.databasemanager.othermodels.MatchStatus;

/**
 * The text shared with a rating: the wine, its winery, the rating, where it was had and the note,
 * one to a line; parts that are missing are left out. The picture goes with it separately.
 */
public final class ShareTextBuilder {
    private ShareTextBuilder() {
    }

    public static String build(Context context, MatchStatus status, String title, String winery, Float rating,
                               String place, String imageUri, String note) {
        StringBuilder text = new StringBuilder();
        append(text, title);
        append(text, winery);
        append(text, rating != null ? String.valueOf(rating) : null);
        append(text, place);
        append(text, note);
        return text.toString();
    }

    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }
}
