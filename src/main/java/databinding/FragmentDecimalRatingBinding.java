/*
 * Holds views of the rating sheet that the caller passes in; nothing is inflated or looked up
 * here.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.soltator.views.DecimalRatingView;

/**
 * View binding of layout/fragment_decimal_rating (the star rating sheet), filled by
 * DecimalRatingFragment from the views it looks up.
 */
public final class FragmentDecimalRatingBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final Button reviewButton;
    public final ConstraintLayout bottomSheet;
    public final DecimalRatingView ratingView;
    public final TextView ratedOnLabel;
    public final TextView reviewTitle;

    /**
     * coordinator and ratingChip are accepted but not kept, so the binding exposes only the root,
     * review button, sheet, rating view and the two labels; code that needs those two views must
     * hold its own references.
     */
    public FragmentDecimalRatingBinding(CoordinatorLayout rootView, Button reviewButton, ConstraintLayout bottomSheet,
                                        CoordinatorLayout coordinator, DecimalRatingView ratingView, Chip ratingChip,
                                        TextView ratedOnLabel, TextView reviewTitle) {
        this.rootView = rootView;
        this.reviewButton = reviewButton;
        this.bottomSheet = bottomSheet;
        this.ratingView = ratingView;
        this.ratedOnLabel = ratedOnLabel;
        this.reviewTitle = reviewTitle;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
