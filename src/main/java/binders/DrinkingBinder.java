package binders;

import android.view.View;
import android.widget.TextView;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.marketsection.R;
import com.soltator.views.TextUtils;

import java.util.List;

import taste.StyleTaste;

/**
 * Page taste section: the user's own taste of the object (or that it is not rated yet), its
 * description and, when known, its acidity and body. A tap opens the object's taste details.
 */
public final class DrinkingBinder {
    public final View section;
    public final TextView summaryView;
    public final TextView descriptionView;
    public final TextView structureView;
    public List<WineStyleFacts> facts;

    public DrinkingBinder(View section, TextView summaryView, TextView descriptionView, TextView structureView) {
        this.section = section;
        this.summaryView = summaryView;
        this.descriptionView = descriptionView;
        this.structureView = structureView;
    }

    /**
     * bodyScale is 2 for white-type wines (white, sparkling, dessert) and 1 for the others; the
     * caller has already put the body on the scale of its type.
     */
    public void bindTaste(StyleTaste.Summary summary, String description, Integer acidity, Integer body,
                          String bodyDescription, int bodyScale, SingleClickListener listener) {
        if (summary == null || summary.ratingsAverage == null) {
            summaryView.setText(R.string.you_have_not_rated_this_style);
        } else {
            summaryView.setText(TextUtils.getRatingString(summary.ratingsAverage));
        }
        descriptionView.setText(description);
        descriptionView.setVisibility(android.text.TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        StringBuilder structure = new StringBuilder();
        if (acidity != null) {
            structure.append(section.getContext().getString(R.string.acidity_x, acidity));
        }
        if (body != null) {
            if (structure.length() > 0) {
                structure.append('\n');
            }
            structure.append(section.getContext().getString(R.string.body_x, body));
            if (bodyDescription != null) {
                structure.append(" (").append(bodyDescription).append(')');
            }
        }
        structureView.setText(structure);
        structureView.setVisibility(structure.length() == 0 ? View.GONE : View.VISIBLE);
        section.setOnClickListener(listener);
        section.setVisibility(View.VISIBLE);
    }
}
