package io;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

/**
 * Receives a created AddEditPersonalNoteDialogFragment so its dependencies can be injected.
 */
public interface AddEditPersonalNoteDialogInjector {

    void inject(AddEditPersonalNoteDialogFragment addEditPersonalNoteDialogFragment);
}
