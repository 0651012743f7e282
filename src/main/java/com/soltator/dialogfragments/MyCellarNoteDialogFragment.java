package com.soltator.dialogfragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import io.CharacterCountWatcher;

/**
 * The cellar note dialog: a note field and, under it, how many of its maxLength characters are
 * left, kept up to date by {@link CharacterCountWatcher}.
 */
public class MyCellarNoteDialogFragment extends DialogFragment {
    public int maxLength = 500;
    public EditText noteView;
    public TextView counterView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        noteView = new EditText(requireContext());
        counterView = new TextView(requireContext());
        content.addView(noteView);
        content.addView(counterView);
        CharacterCountWatcher watcher = new CharacterCountWatcher(this);
        noteView.addTextChangedListener(watcher);
        watcher.afterTextChanged(noteView.getText());
        return new AlertDialog.Builder(requireContext()).setView(content).create();
    }
}
