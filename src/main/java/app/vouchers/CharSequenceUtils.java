package app.vouchers;

import android.content.Context;

/**
 * Binds the bands of a wine adventure chapter; taps open their screens from context.
 */
public final class CharSequenceUtils {
    public final Context context;

    public CharSequenceUtils(Context context) {
        this.context = context;
    }
}
