package io;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the personal note dialog ({@link com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment}),
 * under its Hilt base {@link HiltAddEditPersonalNoteBase}; the dialog itself holds its behaviour.
 */
public abstract class AddEditPersonalNoteBase extends DialogFragment {
}
