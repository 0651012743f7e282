/*
 * Holds the new-password sheet's views, handed in already found, so callers reach them by field.
 * The constructor only stores what it is given and checks nothing.
 */
package login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

/**
 * The views of create_new_password_dialog_fragment that the new-password sheet keeps.
 */
public final class CreateNewPasswordBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, as ViewBinding expects.
     */
    private final ConstraintLayout root;
    public final Button btnCta;
    public final ConstraintLayout clContent;
    public final CustomTextInputFieldWithError passwordCv;
    public final CustomTextInputFieldWithError repeatPasswordCv;
    public final ImageView ivDrag;

    /**
     * The argument order follows the fields: root, then the button, the content container, the two
     * password fields and the drag handle.
     */
    public CreateNewPasswordBinding(ConstraintLayout root, Button btnCta, ConstraintLayout clContent,
                                    CustomTextInputFieldWithError passwordCv,
                                    CustomTextInputFieldWithError repeatPasswordCv, ImageView ivDrag) {
        this.root = root;
        this.btnCta = btnCta;
        this.clContent = clContent;
        this.passwordCv = passwordCv;
        this.repeatPasswordCv = repeatPasswordCv;
        this.ivDrag = ivDrag;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
