package helpers;

import android.view.View;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * Refreshes the wine page: shows the vintage given, shows or hides the refreshed view, and tells the
 * listener once done.
 */
public final class ActivityRefresher {

    private ActivityRefresher() {
    }

    public static void refresh(BaseVintageActivity activity, View view, Vintage vintage, boolean show, Runnable listener) {
        if (vintage != null) {
            activity.bindVintage(vintage);
        }
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (listener != null) {
            listener.run();
        }
    }
}
