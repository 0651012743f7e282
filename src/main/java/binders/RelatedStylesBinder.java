/*
 * Shows the styles related to a style as one text under a title.
 */
package binders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

/**
 * Page section naming the styles related to a style; related ids with no local style are left out.
 */
public final class RelatedStylesBinder {
    public final TextView view;
    public Activity activity;
    public List<WineStyleRelated> relatedStyles;

    public RelatedStylesBinder(TextView view) {
        this.view = view;
    }

    public void update() {
        List<String> names = new ArrayList<>();
        for (WineStyleRelated related : relatedStyles) {
            // Each related id is looked up in the local style table, and ids that load as null are
            // skipped.
            WineStyle style = DatabaseHelper.getWineStyleDao().load(related.getRelated_id());
            if (style != null) {
                names.add(style.getName());
            }
        }
        // When no style is found the view is left untouched and keeps its current visibility.
        if (names.isEmpty()) {
            return;
        }
        // For example, two styles found give the title, a line break and "Style A, Style B".
        view.setText(activity.getString(R.string.related_styles) + "\n" + TextUtils.join(", ", names));
        view.setVisibility(View.VISIBLE);
    }
}
