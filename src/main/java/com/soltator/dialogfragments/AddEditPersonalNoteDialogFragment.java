package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DatabaseHelper;
import io.HiltAddEditPersonalNoteBase;
import soltator.web.app.R;

/**
 * Lets the user write or change the personal note of a wine. Arguments: arg_label_id (always),
 * arg_uservintage_id and arg_personal_note (when there is a user vintage, and a note), arg_vintage_id.
 * Saving stores the note on the local user vintage row.
 */
public class AddEditPersonalNoteDialogFragment extends HiltAddEditPersonalNoteBase {
    public EditText noteInput;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        noteInput = new EditText(requireContext());
        noteInput.setText(requireArguments().getString("arg_personal_note"));
        return new AlertDialog.Builder(requireContext())
                .setView(noteInput)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> saveNote(noteInput.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Stores the note on the user vintage given as arg_uservintage_id, when there is one. */
    public void saveNote(String note) {
        Bundle args = requireArguments();
        if (!args.containsKey("arg_uservintage_id")) {
            return;
        }
        UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(args.getLong("arg_uservintage_id"));
        if (userVintage != null) {
            userVintage.personal_note = note;
            DatabaseHelper.getUserVintageDao().update(userVintage);
        }
    }
}
