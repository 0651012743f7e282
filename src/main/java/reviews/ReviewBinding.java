/*
 * Holds the views of one review row, already resolved and handed in through the constructor, so
 * row code reaches each part by field instead of looking it up; getRoot returns the row's top
 * layout, as the ViewBinding contract requires.
 */
package reviews;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bindings.ProfileCommentBinding;
import bindings.SummaryBinding;

/**
 * View binding of layout/review_new (one review row): divider, author block, rating block and
 * the translate link.
 */
public final class ReviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    /**
     * The author and rating blocks are nested bindings of their own layouts, so their inner views
     * are reached through these.
     */
    public final ProfileCommentBinding profileBinding;
    public final SummaryBinding summaryBinding;
    public final TextView translate;

    public ReviewBinding(ConstraintLayout root, View divider, ProfileCommentBinding profileBinding,
            SummaryBinding summaryBinding, TextView translate) {
        this.root = root;
        this.divider = divider;
        this.profileBinding = profileBinding;
        this.summaryBinding = summaryBinding;
        this.translate = translate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
