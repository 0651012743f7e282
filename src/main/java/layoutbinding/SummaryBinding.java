/*
 * Connects the sign-up email step's layout to typed fields. inflate builds the layout and hands it
 * to bind, which looks up each child by id. bind also builds the nested call-to-action binding
 * from the layout_cta view.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import soltator.web.app.R;

/**
 * View binding of layout/fragment_enter_email (the email step of sign-up), written as the view
 * binding generator would.
 */
public final class SummaryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivToolbarButton;
    public final CustomTextInputFieldWithError customViewEmail;
    /**
     * Nested binding; the call-to-action button is reached as layoutCta.btnCta.
     */
    public final LayoutCtaBinding layoutCta;

    private SummaryBinding(LinearLayout rootView, ImageView ivToolbarButton,
                           CustomTextInputFieldWithError customViewEmail, LayoutCtaBinding layoutCta) {
        this.rootView = rootView;
        this.ivToolbarButton = ivToolbarButton;
        this.customViewEmail = customViewEmail;
        this.layoutCta = layoutCta;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SummaryBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached. The caller must add getRoot() to
        // a container itself, and the root element's layout parameters are not applied.
        return bind(inflater.inflate(R.layout.fragment_enter_email, null, false));
    }

    public static SummaryBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws. A missing child id leaves its field
        // null. A missing layout_cta makes LayoutCtaBinding.bind call findViewById on null and
        // throw.
        return new SummaryBinding((LinearLayout) root, root.findViewById(R.id.iv_toolbar_button),
                root.findViewById(R.id.custom_view_email), LayoutCtaBinding.bind(root.findViewById(R.id.layout_cta)));
    }
}
