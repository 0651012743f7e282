package databinding;

import android.view.View;
import android.widget.ImageView;

import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;

import soltator.web.app.R;

/**
 * View binding of layout/layout_spinner (a read-only field that opens a picker, with its drop-down
 * arrow), written as the view binding generator would.
 */
public final class LayoutSpinnerBinding {
    public final View clParent;
    public final TextInputLayout textInputLayout;
    public final EditText editTextSpinner;
    public final ImageView ivDropdown;

    private LayoutSpinnerBinding(View clParent, TextInputLayout textInputLayout, EditText editTextSpinner,
                                 ImageView ivDropdown) {
        this.clParent = clParent;
        this.textInputLayout = textInputLayout;
        this.editTextSpinner = editTextSpinner;
        this.ivDropdown = ivDropdown;
    }

    public static LayoutSpinnerBinding bind(View root) {
        return new LayoutSpinnerBinding(root, root.findViewById(R.id.text_input_layout),
                root.findViewById(R.id.edit_text_spinner), root.findViewById(R.id.iv_dropdown));
    }
}
