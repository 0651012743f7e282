package databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the review note part of layout/fragment_decimal_review: the scroll container,
 * its inner layout, the characters-left text and the note field.
 */
public final class ReviewBinding implements ViewBinding {
    public final NestedScrollView root;
    public final ConstraintLayout addReviewConstraintLayout;
    public final TextView remainingCharacters;
    public final EditText reviewNote;

    public ReviewBinding(NestedScrollView root, ConstraintLayout addReviewConstraintLayout,
            TextView remainingCharacters, EditText reviewNote) {
        this.root = root;
        this.addReviewConstraintLayout = addReviewConstraintLayout;
        this.remainingCharacters = remainingCharacters;
        this.reviewNote = reviewNote;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
