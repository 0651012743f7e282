package databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the review actions part (review_actions): the buttons row, the container of
 * the actions fragment and its card. The last argument is the binding's kind and is not kept.
 */
public final class ReviewActionsBinding implements ViewBinding {
    public final NestedScrollView root;
    public final Object buttons;
    public final FragmentContainerView fragmentContainerView;
    public final MaterialCardView reviewActionCardView;

    public ReviewActionsBinding(NestedScrollView root, ViewBinding buttons,
            FragmentContainerView fragmentContainerView, MaterialCardView reviewActionCardView, int kind) {
        this.root = root;
        this.buttons = buttons;
        this.fragmentContainerView = fragmentContainerView;
        this.reviewActionCardView = reviewActionCardView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
