package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import soltator.web.app.R;

/**
 * View binding of layout/layout_cta (a call-to-action button with its progress indicator),
 * written as the view binding generator would.
 */
public final class LayoutCtaBinding {
    public final FrameLayout rootView;
    public final Button btnCta;
    public final View progressIndicator;

    private LayoutCtaBinding(FrameLayout rootView, Button btnCta, View progressIndicator) {
        this.rootView = rootView;
        this.btnCta = btnCta;
        this.progressIndicator = progressIndicator;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutCtaBinding bind(View root) {
        return new LayoutCtaBinding((FrameLayout) root, root.findViewById(R.id.btn_cta),
                root.findViewById(R.id.progress_indicator));
    }
}
