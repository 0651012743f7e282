package app.callbacks3;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads resource fonts before API 26.
 */
public final class f_2 {

    private f_2() {
    }

    /** The font with resource id resId; null when it cannot be loaded. */
    public static Typeface a(Context context, int resId) {
        return ResourcesCompat.getFont(context, resId);
    }
}
