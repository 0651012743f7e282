package app.helpers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.List;

import app.util.Tuple;

/**
 * Challenge tooltips over a screen: after a wine is rated, each adventure challenge it counted
 * towards gets a tooltip with the adventure's progress (challenges completed of all), one at a time.
 */
public final class OverlayHelper {

    private OverlayHelper() {
    }

    /**
     * Takes the first challenge off the list and shows its tooltip on root, over anchor when given;
     * a tap closes it. The caller schedules the rest.
     */
    public static void show(Activity activity, ViewGroup root, List<Tuple<UserAdventure, Challenge>> items,
                            boolean atBottom, View anchor) {
        if (activity == null || items.isEmpty()) {
            return;
        }
        UserAdventure adventure = items.remove(0).first;
        int completed = 0;
        int total = 0;
        if (adventure.progress != null) {
            for (Challenge challenge : adventure.progress.challenges) {
                total++;
                if (challenge.completed) {
                    completed++;
                }
            }
        }
        TextView tooltip = new TextView(activity);
        tooltip.setText(completed + "/" + total);
        tooltip.setOnClickListener(v -> root.removeView(v));
        root.addView(tooltip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (anchor != null) {
            tooltip.setY(atBottom ? anchor.getBottom() : anchor.getTop());
        }
    }
}
