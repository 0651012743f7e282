package databinding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * View binding of layout/fragment_decimal_review: the note part, the guideline, the motion
 * layout, the rating chip and the actions part. The last argument is the binding's kind and is
 * not kept.
 */
public final class ReviewFragmentBinding implements ViewBinding {
    public final View root;
    public final Object addReview;
    public final Guideline guideline;
    public final MotionLayout motionLayout;
    public final Chip ratingChip;
    public final Object reviewActions;

    public ReviewFragmentBinding(CoordinatorLayout root, ViewBinding addReview, Guideline guideline,
            MotionLayout motionLayout, Chip ratingChip, ViewBinding reviewActions, int kind) {
        this.root = root;
        this.addReview = addReview;
        this.guideline = guideline;
        this.motionLayout = motionLayout;
        this.ratingChip = ratingChip;
        this.reviewActions = reviewActions;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
