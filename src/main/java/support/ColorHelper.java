package support;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour resources as text for HTML.
 */
public final class ColorHelper {
    private ColorHelper() {
    }

    /** The colour as "#RRGGBB". */
    public static String getHexString(Context context, int colorRes) {
        return String.format("#%06X", ContextCompat.getColor(context, colorRes) & 0xFFFFFF);
    }
}
