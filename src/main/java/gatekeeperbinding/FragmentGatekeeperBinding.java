/*
 * Holds the views of the gatekeeper layout, each found once by id: the texture view the video
 * plays on, the multi-touch effect over it and the sine scroller message.
 */
package gatekeeperbinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.MultiTouchEffectView;
import com.soltator.views.SineScrollerView;

import soltator.web.app.R;

/**
 * View binding of layout/fragment_gatekeeper: the video, the touch effect over it and the
 * scrolling message.
 */
public final class FragmentGatekeeperBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextureView videoView;
    public final MultiTouchEffectView multiTouchEffect;
    public final SineScrollerView sineScroller;

    private FragmentGatekeeperBinding(FrameLayout rootView, TextureView videoView, MultiTouchEffectView multiTouchEffect,
                                      SineScrollerView sineScroller) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.multiTouchEffect = multiTouchEffect;
        this.sineScroller = sineScroller;
    }

    /**
     * Returns the FrameLayout passed to bind, which is the view to attach as the screen's content.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentGatekeeperBinding bind(View root) {
        // Ids are looked up under root, which must be a FrameLayout. A missing id leaves its field
        // null, since findViewById returns null and nothing here checks.
        return new FragmentGatekeeperBinding((FrameLayout) root, root.findViewById(R.id.video),
                root.findViewById(R.id.multi_touch_effect), root.findViewById(R.id.sine_scroller));
    }
}
