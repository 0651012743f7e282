/*
 * Holds the merchant filter screen's four views in final fields, set once by the constructor.
 * getRoot hands back the frame layout that holds the whole screen.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.WrapContentFrameLayout;

/**
 * View binding of filter_merchant_fragment: the loading spinner, the no-merchants message and the
 * merchant list.
 */
public final class FragmentFilterMerchantBinding implements ViewBinding {
    public final WrapContentFrameLayout root;
    public final ContentLoadingProgressBar loading;
    public final TextView noMerchants;
    public final RecyclerView recyclerView;

    public FragmentFilterMerchantBinding(WrapContentFrameLayout root, ContentLoadingProgressBar loading,
                                         TextView noMerchants, RecyclerView recyclerView) {
        this.root = root;
        this.loading = loading;
        this.noMerchants = noMerchants;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        // Callers attach the screen through this one view; the other three fields spare them a
        // lookup by id for each view.
        return root;
    }
}
