/*
 * Holds the context and the related-style list that a related-styles list is built from, plus a
 * view holder type that wraps a row's view with no extra fields.
 */
package app.styles;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineStyleRelated;

import java.util.List;

/** A style's related styles; tapping one opens its style page. */
public class RelatedStylesAdapter {
    public final Context context;
    public final List<WineStyleRelated> relatedStyles;

    public RelatedStylesAdapter(Context context, List<WineStyleRelated> relatedStyles) {
        this.context = context;
        this.relatedStyles = relatedStyles;
    }

    /**
     * Static nested class, so a holder keeps no reference to an adapter instance.
     */
    public static class RelatedStyleViewHolder extends RecyclerView.ViewHolder {
        public RelatedStyleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
