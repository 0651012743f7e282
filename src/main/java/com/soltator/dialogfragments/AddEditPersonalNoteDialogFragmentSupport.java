package com.soltator.dialogfragments;

import io.HiltAddEditPersonalNoteSupportBase;

/**
 * The personal note dialog under its second Hilt base ({@link HiltAddEditPersonalNoteSupportBase});
 * nothing in the tree opens it: the note dialog the app shows is {@link AddEditPersonalNoteDialogFragment}.
 */
public class AddEditPersonalNoteDialogFragmentSupport extends HiltAddEditPersonalNoteSupportBase {
}
