package androidx.viewpager2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers the list code calls: inflating a row layout and joining a prefix with a number.
 */
public final class a_2 {
    private a_2() {
    }

    /** Inflates the layout with the context of the given view group. */
    public static View f(ViewGroup contextOf, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(contextOf.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** The prefix followed by the number. */
    public static String j(String prefix, long value) {
        return prefix + value;
    }
}
