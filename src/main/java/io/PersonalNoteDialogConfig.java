package io;

import androidx.fragment.app.DialogFragment;

/**
 * Settings of the personal note dialog.
 */
public final class PersonalNoteDialogConfig {
    /** The dialog fragment style the note dialog uses. */
    public static final int style = DialogFragment.STYLE_NORMAL;

    private PersonalNoteDialogConfig() {
    }
}
