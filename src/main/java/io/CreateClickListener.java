/*
 * Checks the sheet's two password fields, in order, each time the call to action is tapped. It
 * looks them up again from the fragment's view on every tap. The errors it sets are cleared by the
 * password and repeat-password text watchers as soon as the user edits that field.
 */
package io;

import android.view.View;

import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;
import com.soltator.models.InputFieldErrorModel;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;
import com.soltator.views.designcomponents.ErrorMessageType;

import soltator.web.app.R;

/**
 * The new-password sheet's call to action: an empty password or a repeat that differs shows a
 * blocking error on its field; two equal passwords close the sheet.
 */
public final class CreateClickListener implements View.OnClickListener {
    public final CreateNewPasswordDialogFragment fragment;

    public CreateClickListener(CreateNewPasswordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireView throws when the fragment has no view, so this listener may only run while
        // the sheet's view exists.
        View root = fragment.requireView();
        CustomTextInputFieldWithError password = root.findViewById(R.id.custom_view_password);
        CustomTextInputFieldWithError repeat = root.findViewById(R.id.custom_view_repeat_password);
        // The empty check comes first. A blank password with a blank repeat stops here with the
        // error on the password field, while "abc" against "abd" reaches the mismatch branch.
        if (password.getText().isEmpty()) {
            password.enableErrorMessage(new InputFieldErrorModel(ErrorMessageType.BLOCKER,
                    fragment.getString(R.string.remember_password), false, null));
        } else if (!password.getText().equals(repeat.getText())) {
            repeat.enableErrorMessage(new InputFieldErrorModel(ErrorMessageType.BLOCKER,
                    fragment.getString(R.string.passwords_do_not_match), false, null));
        } else {
            // Reached only when the password is non-empty and equals the repeat. Here the sheet is
            // only dismissed.
            fragment.dismiss();
        }
    }
}
