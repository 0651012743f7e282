package com.soltator.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;

/**
 * View helpers shared by the screens: the action bar title font, country flags, dp to pixels.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the app's medium font on the title of the activity's support action bar. */
    public static void setActionBarTypeface(Activity activity) {
        if (activity == null) {
            return;
        }
        View bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        if (bar instanceof Toolbar) {
            setActionBarTypeface(activity, (Toolbar) bar);
        }
    }

    /** Sets the app's medium font on the toolbar's title and subtitle. */
    public static void setActionBarTypeface(Context context, Toolbar toolbar) {
        if (context == null || toolbar == null) {
            return;
        }
        Typeface typeface;
        try {
            typeface = ResourcesCompat.getFont(context, R.font.graphik_medium);
        } catch (RuntimeException e) {
            return;
        }
        if (typeface == null) {
            return;
        }
        setTypeface(toolbar, typeface);
    }

    private static void setTypeface(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    /**
     * The flag of a country by its ISO code (drawable {@code flag_<code>}), or null when the code is
     * null or there is no such flag.
     */
    public static Drawable getCountryFlagDrawable(Context context, String countryCode) {
        if (context == null || countryCode == null || countryCode.isEmpty()) {
            return null;
        }
        int id = context.getResources().getIdentifier("flag_" + countryCode.toLowerCase(Locale.US),
                "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    /** Converts density-independent pixels to pixels for the context's display. */
    public static float dipToPixelNew(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }
}
