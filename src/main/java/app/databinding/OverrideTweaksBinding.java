package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the wine page's rating row: the rate button, the wishlist toggle and the page's
 * scroll view.
 */
public final class OverrideTweaksBinding implements ViewBinding {
    public final View root;
    public final View rateButton;
    public final View wishlistButton;
    public final View scrollView;

    public OverrideTweaksBinding(View root, View rateButton, View wishlistButton, View scrollView) {
        this.root = root;
        this.rateButton = rateButton;
        this.wishlistButton = wishlistButton;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
