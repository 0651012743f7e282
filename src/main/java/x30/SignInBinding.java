/*
 * Inflates layout/fragment_sign_in without attaching it and exposes its root, the password input
 * field and the error text, each found by id once at inflation.
 */
package x30;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import soltator.web.app.R;

/**
 * View binding of layout/fragment_sign_in (the password step of signing in), written as the view
 * binding generator would.
 */
public final class SignInBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomTextInputFieldWithError input;
    public final TextView errorText;

    /**
     * Private, so inflate is the only way to make one, and the three views always come from the
     * same inflated tree.
     */
    private SignInBinding(LinearLayout rootView, CustomTextInputFieldWithError input, TextView errorText) {
        this.rootView = rootView;
        this.input = input;
        this.errorText = errorText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SignInBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_sign_in, null, false);
        // The root is cast to LinearLayout, and both views are searched for under that root only.
        return new SignInBinding((LinearLayout) root, root.findViewById(R.id.input), root.findViewById(R.id.error_text));
    }
}
