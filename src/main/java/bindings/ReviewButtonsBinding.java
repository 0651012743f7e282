package bindings;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * View binding of the review buttons row (decimal_review_buttons): the flavour and mention chips
 * in their chip group. The last argument is the number of child views looked up and is not kept.
 */
public final class ReviewButtonsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View addFlavourChip;
    public final View chipGroup;
    public final View decimalReviewButtons;
    public final View divider;
    public final View horizontalScrollView;
    public final View userMentionChip;

    public ReviewButtonsBinding(ConstraintLayout root, Chip addFlavourChip, ChipGroup chipGroup,
            ConstraintLayout decimalReviewButtons, View divider, HorizontalScrollView horizontalScrollView,
            Chip userMentionChip, int childCount) {
        this.root = root;
        this.addFlavourChip = addFlavourChip;
        this.chipGroup = chipGroup;
        this.decimalReviewButtons = decimalReviewButtons;
        this.divider = divider;
        this.horizontalScrollView = horizontalScrollView;
        this.userMentionChip = userMentionChip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
