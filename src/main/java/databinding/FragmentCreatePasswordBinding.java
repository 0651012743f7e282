/*
 * Binds the password step layout: its toolbar button, sub header, password field and
 * call-to-action button. inflate and bind share one lookup path, so a view inflated elsewhere,
 * such as by a fragment into its container, can be bound with bind alone.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.designcomponents.CustomTextInputFieldWithError;
import com.soltator.views.designcomponents.MultiClickTextView;

import soltator.web.app.R;

/**
 * View binding of layout/fragment_create_password (the password step of sign-up), written as the
 * view binding generator would.
 */
public final class FragmentCreatePasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivToolbarButton;
    public final MultiClickTextView tvSubHeader;
    public final CustomTextInputFieldWithError customViewPassword;
    public final Button btnCta;

    private FragmentCreatePasswordBinding(LinearLayout rootView, ImageView ivToolbarButton,
                                          MultiClickTextView tvSubHeader,
                                          CustomTextInputFieldWithError customViewPassword, Button btnCta) {
        this.rootView = rootView;
        this.ivToolbarButton = ivToolbarButton;
        this.tvSubHeader = tvSubHeader;
        this.customViewPassword = customViewPassword;
        this.btnCta = btnCta;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCreatePasswordBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent, so a caller showing it inside a container must add the root
        // itself.
        return bind(inflater.inflate(R.layout.fragment_create_password, null, false));
    }

    public static FragmentCreatePasswordBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws; each findViewById result is cast to
        // the constructor's parameter type, so a view of another type also throws
        // ClassCastException, and a missing id gives null.
        return new FragmentCreatePasswordBinding((LinearLayout) root, root.findViewById(R.id.iv_toolbar_button),
                root.findViewById(R.id.tv_sub_header), root.findViewById(R.id.custom_view_password),
                root.findViewById(R.id.btn_cta));
    }
}
