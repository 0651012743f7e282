package ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Asks a view tree to lay itself out again, for instance when a screen comes back to the front.
 */
public final class LayoutRefresher {

    private LayoutRefresher() {
    }

    public static void refresh(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                refresh((ViewGroup) child);
            } else {
                child.requestLayout();
            }
        }
        root.requestLayout();
        root.invalidate();
    }
}
