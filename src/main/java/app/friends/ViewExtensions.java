package app.friends;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers for views that have been laid out.
 */
public final class ViewExtensions {

    private ViewExtensions() {
    }

    /** Gives the view a bottom margin as tall as the view itself; views without margins are left alone. */
    public static void updateViewHeightBottomMargin(View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = view.getHeight();
            view.setLayoutParams(params);
        }
    }
}
