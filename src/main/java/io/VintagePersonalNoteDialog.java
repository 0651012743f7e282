/*
 * Creates the note dialog and hands it its arguments in a bundle under fixed keys. The dialog
 * reads that bundle once it is set with setArguments.
 */
package io;

import android.os.Bundle;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

/**
 * Builds the personal note dialog for a wine the user has as a user vintage of a known vintage.
 */
public final class VintagePersonalNoteDialog {
    private VintagePersonalNoteDialog() {
    }

    public static AddEditPersonalNoteDialogFragment newInstance(Long vintageId, Long localUserVintageId,
                                                                Long localLabelId, String personalNote) {
        AddEditPersonalNoteDialogFragment dialog = new AddEditPersonalNoteDialogFragment();
        Bundle bundle = new Bundle();
        // A null id is left out of the bundle rather than stored, so its key is simply absent for
        // the dialog.
        if (vintageId != null) {
            bundle.putLong("arg_vintage_id", vintageId);
        }
        if (localUserVintageId != null) {
            bundle.putLong("arg_uservintage_id", localUserVintageId);
        }
        if (localLabelId != null) {
            bundle.putLong("arg_label_id", localLabelId);
        }
        // The note is put on every call, even when it is null, unlike the three ids.
        bundle.putString("arg_personal_note", personalNote);
        dialog.setArguments(bundle);
        return dialog;
    }
}
