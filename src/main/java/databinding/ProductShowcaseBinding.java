/*
 * Binds the product tour layout: its pager, page indicator, bottom bar with two text views, and a
 * progress bar. inflate builds the layout without a parent and hands it to bind, which can also
 * wrap a view that was inflated elsewhere. Unlike the other lookups in this package, bind resolves
 * each child through required. A missing view therefore fails at once with the id's resource name
 * in the message, instead of leaving a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import soltator.web.app.R;

/**
 * View binding of layout/product_showcase (the product tour), written as the view binding
 * generator would.
 */
public final class ProductShowcaseBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final ViewPager viewPager;
    public final CirclePageIndicator indicator;
    public final LinearLayout bottomLayout;
    public final TextView txtIHaveAnAccount;
    public final TextView txtTryUsOut;
    public final ProgressBar progressBar;

    private ProductShowcaseBinding(FrameLayout rootLayout, ViewPager viewPager, CirclePageIndicator indicator,
                                   LinearLayout bottomLayout, TextView txtIHaveAnAccount, TextView txtTryUsOut,
                                   ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.bottomLayout = bottomLayout;
        this.txtIHaveAnAccount = txtIHaveAnAccount;
        this.txtTryUsOut = txtTryUsOut;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static ProductShowcaseBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.product_showcase, null, false));
    }

    public static ProductShowcaseBinding bind(View root) {
        // root must be a FrameLayout. The other views are looked up in constructor order, and the
        // first one that is missing stops the binding.
        return new ProductShowcaseBinding((FrameLayout) root,
                required(root, R.id.view_pager),
                required(root, R.id.indicator),
                required(root, R.id.bottom_layout),
                required(root, R.id.txt_i_have_an_account),
                required(root, R.id.txt_try_us_out),
                required(root, R.id.progress_bar));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
