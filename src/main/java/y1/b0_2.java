package y1;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads resource fonts on API 26 and later.
 */
public final class b0_2 {
    public static final b0_2 a = new b0_2();

    public Typeface a(Context context, a0_2 font) {
        return context.getResources().getFont(font.a);
    }
}
