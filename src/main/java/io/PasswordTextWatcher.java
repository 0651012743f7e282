/*
 * Removes the error messages from the password field on every text change. This way an error set
 * by the create button disappears once the user starts typing. The before and after callbacks do
 * nothing.
 */
package io;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import soltator.web.app.R;

/**
 * Clears the error under the new-password sheet's password field as soon as it is edited.
 */
public final class PasswordTextWatcher implements TextWatcher {
    public final CreateNewPasswordDialogFragment fragment;

    public PasswordTextWatcher(CreateNewPasswordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // getView may be null, unlike requireView. A missing view is skipped, so a change arriving
        // without a view does nothing instead of throwing.
        View root = fragment.getView();
        if (root != null) {
            ((CustomTextInputFieldWithError) root.findViewById(R.id.custom_view_password)).removeErrorMessages();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
