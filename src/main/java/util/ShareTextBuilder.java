package util;

import android.content.Context;
import android.text.TextUtils;

import com.soltator.databasemanager.othermodels.MatchStatus;

import java.util.Locale;

/**
 * The text that goes with a rating shared to another app: one line each for the wine, the
 * winery, the rating, the place and the note, leaving out what is empty.
 */
public final class ShareTextBuilder {

    private ShareTextBuilder() {
    }

    /**
     * The wine and winery are named only for a matched label. The image goes with the text as a
     * file, so imageUri adds no line. Example: "Rioja 2015\nBodega\n4.5\nShop\nGreat".
     */
    public static String build(Context context, MatchStatus status, String title, String winery, Float rating,
            String place, String imageUri, String note) {
        StringBuilder text = new StringBuilder();
        if (status == MatchStatus.Matched) {
            appendLine(text, title);
            appendLine(text, winery);
        }
        if (rating != null && rating > 0) {
            appendLine(text, String.format(Locale.US, "%.1f", rating));
        }
        appendLine(text, place);
        appendLine(text, note);
        return text.toString();
    }

    private static void appendLine(StringBuilder text, String line) {
        if (!TextUtils.isEmpty(line)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
    }
}
