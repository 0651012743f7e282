/*
 * Inflates layout/capture_post_photo without a parent and binds the toolbar, tab bar and pager by
 * id in the constructor. The caller adds getRoot() to its own view tree.
 */
package xm;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import soltator.web.app.R;

/**
 * View binding of layout/capture_post_photo (the photo screen's toolbar, its camera/gallery tabs
 * and their pager), written as the view binding generator would.
 */
public final class CapturePostPhotoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar tabanimToolbar;
    public final TabLayout tabs;
    public final ViewPager pager;

    /**
     * Looks up each view under the given root once, so the fields keep pointing at this
     * inflation's views after the root is attached elsewhere.
     */
    private CapturePostPhotoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tabanimToolbar = rootView.findViewById(R.id.tabanim_toolbar);
        this.tabs = rootView.findViewById(R.id.tabs);
        this.pager = rootView.findViewById(R.id.pager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CapturePostPhotoBinding inflate(LayoutInflater inflater) {
        return new CapturePostPhotoBinding((LinearLayout) inflater.inflate(R.layout.capture_post_photo, null, false));
    }
}
