/*
 * Holds the eight views of one merchant row in final fields, filled in the constructor's argument
 * order and never reassigned. getRoot returns the row's ConstraintLayout, so the row can serve as
 * a list item view.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.soltator.views.ShimmerView;

/**
 * View binding of item_filter_merchant: one merchant row with its logo, name, location and count,
 * and the wines-in-cart badge.
 */
public final class ItemFilterMerchantBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * A constraint Barrier draws nothing; it only places other views by the edge of the views it
     * references.
     */
    public final Barrier merchantImageEndBarrier;
    public final TextView merchantLocationWithFacetCount;
    public final ShapeableImageView merchantLogo;
    public final TextView merchantName;
    public final ShimmerView merchantNameShimmer;
    public final ProgressBar progressBar;
    public final TextView winesInCart;

    /**
     * The seven parameters after the root follow the field names alphabetically. Three of them are
     * TextViews, so a call that swaps any two of those still compiles and binds the wrong text.
     */
    public ItemFilterMerchantBinding(ConstraintLayout root, Barrier merchantImageEndBarrier,
                                     TextView merchantLocationWithFacetCount, ShapeableImageView merchantLogo,
                                     TextView merchantName, ShimmerView merchantNameShimmer, ProgressBar progressBar,
                                     TextView winesInCart) {
        this.root = root;
        this.merchantImageEndBarrier = merchantImageEndBarrier;
        this.merchantLocationWithFacetCount = merchantLocationWithFacetCount;
        this.merchantLogo = merchantLogo;
        this.merchantName = merchantName;
        this.merchantNameShimmer = merchantNameShimmer;
        this.progressBar = progressBar;
        this.winesInCart = winesInCart;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
