/*
 * Pairs the search entry's FrameLayout root with the searchContainer layout inside it; the caller
 * passes both in rather than having them looked up. getRoot widens the root to View, and the root
 * itself stays private.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the Discover list's search entry: the tappable search box.
 */
public final class SearchItemBinding implements ViewBinding {
    public final ConstraintLayout searchContainer;
    private final FrameLayout root;

    public SearchItemBinding(FrameLayout root, ConstraintLayout searchContainer) {
        this.root = root;
        this.searchContainer = searchContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
