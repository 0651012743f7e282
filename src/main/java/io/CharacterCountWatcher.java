/*
 * Updates a note dialog's "characters left" counter after each edit to its text field. The count
 * is the fragment's maxLength minus the text length, and blank text shows the full maxLength.
 */
package io;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.dialogfragments.MyCellarNoteDialogFragment;

import soltator.web.app.R;

public final class CharacterCountWatcher implements TextWatcher {

    public final MyCellarNoteDialogFragment fragment;

    public CharacterCountWatcher(MyCellarNoteDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int maxLength = this.fragment.maxLength;
        // Text that is empty or only whitespace keeps the full count. With maxLength 200, "abc"
        // gives 197, while "   " gives 200.
        if (editable.toString().trim().length() > 0) {
            // Once the text is not blank, surrounding spaces count too: " ab " with maxLength 200
            // gives 196.
            maxLength = this.fragment.maxLength - editable.length();
        }
        MyCellarNoteDialogFragment fragment = this.fragment;
        fragment.counterView.setText(String.format(fragment.getString(R.string.charactersLeft), maxLength));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
